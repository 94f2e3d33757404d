package com.welrovan.theme;

import com.welrovan.theme.store.util.ThemeFileUtil;

public final class ThemePreviewUtil {
    /** A catalog preview's image file; a relative name lies in the store's folder. */
    public static String getPreview(String preview) {
        // E.g. "a.png" becomes themeDir + "a.png", while "/x/a.png" stays as it is.
        return preview.startsWith("/") ? preview : ThemeFileUtil.themeDir + preview;
    }
}
