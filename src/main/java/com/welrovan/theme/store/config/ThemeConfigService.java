/*
 * Reads the whole catalog file in one readFully and decodes it as UTF-8; read errors reach the
 * caller as IOException.
 */
package com.welrovan.theme.store.config;

import com.welrovan.theme.store.util.ThemeFileUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** The theme catalog, a JSON file kept in the themes' folder. */
public final class ThemeConfigService {
    public static final String CONFIG_FILE = "theme_config.json";

    public static String getConfig() throws IOException {
        File file = new File(ThemeFileUtil.themeDir + CONFIG_FILE);
        // The buffer is sized from File.length, which is 0 for a missing file; the FileInputStream
        // below then throws FileNotFoundException.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        return new String(data, "UTF-8");
    }
}
