package com.welrovan.theme.store.util;

import android.os.Environment;

import java.io.File;

public final class ThemeFileUtil {
    /** Holds the downloaded and DIY themes, one folder each named by theme name, and the catalog. */
    public static String themeDir = Environment.getExternalStorageDirectory().getPath() + "/ThemeStore/";

    public static boolean exists(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }
}
