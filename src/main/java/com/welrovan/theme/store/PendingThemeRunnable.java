/*
 * Works directly on MineThemeTabView's themeItems, packageIndexMap and currentPackage, then hands
 * off to the tab's setWallpaperFromTheme and onApplyFinished; pos must index themeItems or get
 * throws.
 */
package com.welrovan.theme.store;

import android.content.Intent;

import com.welrovan.theme.store.model.ThemeItem;

/** Applies a built-in theme: moves the selection, tells the launcher, sets the theme's wallpaper. */
public final class PendingThemeRunnable implements Runnable {
    private final MineThemeTabView tabView;
    private final int pos;

    public PendingThemeRunnable(MineThemeTabView tabView, int pos) {
        this.tabView = tabView;
        this.pos = pos;
    }

    @Override
    public void run() {
        ThemeItem themeItem = tabView.themeItems.get(pos);
        // as applyTheme: an unmapped current package clears every item
        Integer oldThemeIndex = tabView.packageIndexMap.get(tabView.currentPackage);
        for (int i = 0; i < tabView.themeItems.size(); i++) {
            // Example: with items A, B and C and the current package mapped to 1, only B is
            // cleared; a package absent from the map clears all three.
            if (oldThemeIndex == null || i == oldThemeIndex) {
                tabView.themeItems.get(i).selected = false;
            }
        }
        // currentPackage is updated before the broadcast, so the tab's state already names the new
        // theme when the apply action goes out.
        tabView.currentPackage = themeItem.packageName;
        themeItem.selected = true;
        Intent intent = new Intent("com.welrovan.ol.ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
        intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
        tabView.context.sendBroadcast(intent);
        tabView.setWallpaperFromTheme(themeItem.packageName);
        tabView.onApplyFinished();
    }
}
