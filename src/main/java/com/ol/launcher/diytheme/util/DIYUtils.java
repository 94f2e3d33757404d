package com.ol.launcher.diytheme.util;

import com.welrovan.theme.store.util.ThemeFileUtil;

public final class DIYUtils {
    /** A saved DIY theme has its folder, named by the theme, in the themes' folder. */
    public static boolean checkLocalDIYThemeExists(String name) {
        // Also true when a plain file has that name, not only a folder.
        return ThemeFileUtil.exists(ThemeFileUtil.themeDir + name);
    }
}
