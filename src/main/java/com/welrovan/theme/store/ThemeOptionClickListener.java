/*
 * Runs the action of the tapped dialog row, chosen by its index alone, then dismisses the dialog
 * in every case. Row 0 applies through the tab, rows 1 and 2 hand intents to other apps, and any
 * higher row deletes the theme's folder and reloads the tab.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.ol.R;
import com.welrovan.theme.store.util.ThemeFileUtil;

import java.io.File;

/** A row of the theme dialog: apply, share, rate, uninstall (the last only for themes that aren't built in). */
public final class ThemeOptionClickListener implements AdapterView.OnItemClickListener {
    private final MineThemeTabView tabView;
    private final int pos;
    private final String themeName;
    private final ThemeChooserDialog dlg;

    /**
     * pkg is taken but not stored; only pos and themeName reach the actions.
     */
    public ThemeOptionClickListener(MineThemeTabView tabView, int pos, String themeName, String pkg, ThemeChooserDialog dlg) {
        this.tabView = tabView;
        this.pos = pos;
        this.themeName = themeName;
        this.dlg = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
        Context context = tabView.context;
        if (row == 0) {
            tabView.applyTheme(pos);
        } else if (row == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, themeName);
            context.startActivity(Intent.createChooser(send, context.getString(R.string.theme_share)));
        } else if (row == 2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } else {
            // The delete comes before refresh, so the reload no longer finds the folder.
            delete(new File(ThemeFileUtil.themeDir + themeName));
            tabView.refresh();
        }
        dlg.dismiss();
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Directories are emptied first because File.delete fails on a non-empty one, and its
        // result is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
