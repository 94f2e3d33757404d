/*
 * Orders items by lastModified, larger first; the tab argument is not used.
 */
package com.welrovan.theme.store;

import com.welrovan.theme.store.model.ThemeItem;

import java.util.Comparator;

/** Newest theme folder first. */
public final class ThemeSortComparator implements Comparator<ThemeItem> {
    public ThemeSortComparator(MineThemeTabView tabView) {
    }

    @Override
    public int compare(ThemeItem a, ThemeItem b) {
        // Example: a at 100 and b at 200 give 1, so b sorts first.
        return a.lastModified == b.lastModified ? 0 : (a.lastModified < b.lastModified ? 1 : -1);
    }
}
