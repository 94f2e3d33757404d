/*
 * setStream runs on the background thread with the file at paths[0]; onPostExecute then calls the
 * tab's onApplyFinished on the UI thread.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;

/** Sets the image file at the given path as the wallpaper, then lets the tab finish applying. */
public final class WallpaperApplyTask extends AsyncTask<String, Void, Void> {
    private final MineThemeTabView tabView;

    public WallpaperApplyTask(MineThemeTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    protected Void doInBackground(String... paths) {
        try {
            InputStream in = new FileInputStream(paths[0]);
            // The inner finally closes the file even when setStream throws.
            try {
                WallpaperManager.getInstance(tabView.context).setStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        tabView.onApplyFinished();
    }
}
