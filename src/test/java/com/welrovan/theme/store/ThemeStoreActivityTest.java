/*
 * Drives ThemeStoreActivity's theme grid against a temporary theme folder. Each test points
 * ThemeFileUtil.themeDir at that folder, writes theme subfolders and a theme_config.json catalog,
 * then builds the activity and reads the grid adapter. AsyncTasks run inline on the calling
 * thread, and the main looper is idled where the activity posts work. Tapping a cell opens a
 * dialog whose rows 0 to 3 apply, share, rate and uninstall. Broadcasts, started activities, the
 * latest shadowed dialog and the wallpaper shadow's recorded size show what each choice did.
 */
package com.welrovan.theme.store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.welrovan.ol.R;
import com.welrovan.theme.store.model.ThemeItem;
import com.welrovan.theme.store.util.ThemeFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThemeStoreActivityTest.ShadowWallpaper.class)
public class ThemeStoreActivityTest {
    /** Robolectric 4.18.1's own wallpaper shadow needs an API 36 class; this one keeps the stream's size. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        static int size;

        @Implementation
        protected int setStream(InputStream data, Rect crop, boolean allowBackup, int which) throws IOException {
            // Records the stream's available() count without reading it; the apply test compares
            // this with the length of wallpaper.jpg.
            size = data.available();
            return 1;
        }
    }

    /**
     * Prefix of catalog theme packages: the catalog entry named A appears in the grid as P + "A".
     */
    private static final String P = "com.welrovan.theme.";
    /**
     * The six built-ins of the default tab, in the grid order they lead with, so catalog themes
     * start at index 6.
     */
    private static final List<String> BUILT_IN_1 = Arrays.asList("com.ol.launcher.androidL",
            "com.ol.launcher.s8.unity", "com.ol.launcher.ios", "com.ol.launcher.teardrop", "com.ol.launcher.square", "native");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private ActivityController<ThemeStoreActivity> controller;
    private GridView grid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test's folders and catalog live under the rule's folder, which is fresh for each
        // test.
        ThemeFileUtil.themeDir = tmp.getRoot().getPath() + "/";
        // AsyncTasks run synchronously where they are started, so theme loading has finished once
        // setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Two DIY entries; only DIY_x gets a folder, and the first test shows that DIY_gone is
        // left out of the grid.
        app.getSharedPreferences("diy_theme", 0).edit().putString("a", "DIY_x").putString("b", "DIY_gone").commit();
        folder("DIY_x", 0);
    }

    /**
     * The modification time set here orders catalog themes newest first. mkdirs on an existing
     * folder does nothing, but the time is still reset.
     */
    private File folder(String name, long modified) {
        File dir = new File(tmp.getRoot(), name);
        dir.mkdirs();
        dir.setLastModified(modified);
        return dir;
    }

    /** The catalog, an entry a name; "E" is an entry with an empty theme_preview array. */
    private void catalog(String... names) throws Exception {
        JSONArray themes = new JSONArray();
        for (String n : names) {
            // Every entry shares theme_id 7 and category "cool", so only the name, preview and
            // folder tell entries apart.
            themes.put(new JSONObject().put("theme_name", n).put("theme_id", 7)
                    .put("theme_preview", n.equals("E") ? new JSONArray() : new JSONArray().put(n + "/preview.jpg"))
                    .put("category_name", new JSONArray().put("cool")).put("zip_url", "http://x/" + n));
        }
        // Overwrites any earlier catalog with the JSON as UTF-8 bytes, under the name the activity
        // loads from the theme folder.
        try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "theme_config.json"))) {
            out.write(new JSONObject().put("themes", themes).toString().getBytes("UTF-8"));
        }
    }

    private void start() {
        // setup() runs the lifecycle through resume, and with inline tasks the grid is already
        // filled by then.
        controller = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
        grid = controller.get().findViewById(R.id.grid_view);
    }

    private ThemeItem item(int pos) {
        return (ThemeItem) grid.getAdapter().getItem(pos);
    }

    private List<String> packages() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            list.add(item(i).packageName);
        }
        return list;
    }

    private List<String> expected(String... more) {
        List<String> list = new ArrayList<>(BUILT_IN_1);
        list.addAll(Arrays.asList(more));
        return list;
    }

    /**
     * Builds a fresh cell with no convertView, so the mark reflects the adapter's current state
     * rather than a recycled view.
     */
    private boolean marked(int pos) {
        View cell = grid.getAdapter().getView(pos, null, grid);
        return cell.findViewById(R.id.theme_selected).getVisibility() == View.VISIBLE;
    }

    /** Taps a theme; returns the list of the dialog it opens. */
    private ListView options(int pos) {
        // Clicks with a null view and the position as id; the latest shadowed dialog is then the
        // one this tap opened.
        grid.performItemClick(null, pos, pos);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the option list as its first child.
        return (ListView) ((ViewGroup) dlg.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void choose(int pos, int row) {
        options(pos).performItemClick(null, row, row);
    }

    private Intent lastApply() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, so any broadcast sent after the apply fails the
        // action assertion.
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("com.welrovan.ol.ACTION_APPLY_THEME", intent.getAction());
        return intent;
    }

    @Test
    public void listsBuiltInsThenCatalogThemesNewestFirstThenDiyThemes() throws Exception {
        folder("A", 1000000);
        folder("B", 2000000);
        folder("D", 3000000);
        folder("E", 500000);
        // Folder times give D 3000000 > B 2000000 > A 1000000 > E 500000, so the catalog order A,
        // C, B, E, D becomes D, B, A, E.
        catalog("A", "C", "B", "E", "D");
        app.getSharedPreferences("charging_version", 0).edit().putBoolean("send_app_click", true).commit();
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        start();
        // C and DIY_gone have no folder; E, with no preview, is listed and so are the entries after it
        assertEquals(expected(P + "D", P + "B", P + "A", P + "E", "com.ol.launcher.androidDIY"), packages());
        // Index 10 is six built-ins plus D, B, A and E; the DIY cell's name comes from the
        // preference value.
        assertEquals("DIY_x", item(10).name);
        // the current theme is the app's own: no cell marked
        assertFalse(marked(0) || marked(6));
        // loadThemes never fills the apps to upload, so even on Wi-Fi with the flag nothing is sent
        assertNull(shadowOf(app).getNextStartedService());

        controller.destroy();
        // The theme folders stay, yet the next expected list has no catalog or DIY entries, so
        // folders alone add no themes there.
        new File(tmp.getRoot(), "theme_config.json").delete();
        // Tab init type 2 selects a different built-in set, checked after a fresh start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_theme_tab_init_type", 2).commit();
        start();
        assertEquals(Arrays.asList("com.ol.launcher.androidO", "com.ol.launcher.androidO_round",
                "com.ol.launcher.teardrop", "com.ol.launcher.square", "com.ol.launcher.androidO_native", "native"), packages());
    }

    @Test
    public void applyMovesTheMarkBroadcastsAndSetsTheWallpaper() throws Exception {
        // A is newer than B, so A sits at index 6 and B at 7; index 8 is DIY_x.
        File a = folder("A", 2000000);
        try (FileOutputStream out = new FileOutputStream(new File(a, "wallpaper.jpg"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        folder("B", 1000000);
        catalog("A", "B");
        start();
        // A built-in cell offers three rows, while a catalog theme adds a fourth, uninstall.
        assertEquals(3, options(0).getCount());
        ListView opts = options(7);
        assertEquals(4, opts.getCount());
        assertEquals(app.getString(R.string.theme_uninstall), opts.getItemAtPosition(3));

        // Applying A, which has a wallpaper.jpg, keeps the progress dialog up until the main
        // looper runs the queued work.
        choose(6, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertTrue(marked(6));
        assertEquals(new File(a, "wallpaper.jpg").length(), ShadowWallpaper.size);
        Intent intent = lastApply();
        assertEquals("A", intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
        assertEquals(P + "A", intent.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("A", intent.getStringExtra("EXTRA_THEME_NAME"));
        boolean logged = false;
        // Any EventLogger line carrying the applied theme's name counts.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventLogger")) {
            logged |= log.msg.equals("ui_theme_apply_para=A");
        }
        assertTrue(logged);

        choose(7, 0); // no wallpaper.jpg: done at once
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(marked(6));
        assertTrue(marked(7));

        choose(3, 0); // built-in: applied 100 ms later
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(marked(7));
        assertTrue(marked(3));
        assertEquals("com.ol.launcher.teardrop", lastApply().getStringExtra("EXTRA_THEME_PKG"));
        assertEquals(app.getString(R.string.android_teardrop_theme), lastApply().getStringExtra("EXTRA_THEME_NAME"));

        // Index 8 is DIY_x, whose apply broadcast carries its folder name.
        choose(8, 0);
        assertFalse(marked(3));
        assertEquals("DIY_x", lastApply().getStringExtra("EXTRA_THEME_FILE_NAME"));
        // a DIY theme has no index entry: applying another theme still clears its mark
        choose(7, 0);
        assertFalse(marked(8));
        // Same check with a delayed built-in apply: the DIY mark must be cleared once the 100 ms
        // post has run.
        choose(8, 0);
        choose(3, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(marked(8));
    }

    @Test
    public void shareRateUninstallAndInstalledThemeReload() throws Exception {
        folder("A", 2000000);
        folder("B", 1000000);
        catalog("A", "B", "C");
        start();
        // Share sends a chooser wrapping ACTION_SEND whose text is the theme name.
        choose(6, 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("A", send.getStringExtra(Intent.EXTRA_TEXT));
        // Rate opens the market page of the app's own package, not of the theme.
        choose(6, 2);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.welrovan.ol", rate.getDataString());

        // Uninstalling B deletes its folder and drops it from the grid at once, with the DIY cell
        // moving up to index 7.
        choose(7, 3);
        assertFalse(new File(tmp.getRoot(), "B").exists());
        assertEquals(expected(P + "A", "com.ol.launcher.androidDIY"), packages());

        // Applies A so that the reload below has a current theme; A has no wallpaper here.
        choose(6, 0);
        // C was in the catalog from the start but only gains a folder now; its newer time puts it
        // first among catalog themes.
        folder("C", 3000000);
        // The installed-theme broadcast makes the open grid reload, and it is handled when the
        // main looper is idled.
        app.sendBroadcast(new Intent(MineThemeTabView.ACTION_INSTALLED_THEME));
        shadowOf(getMainLooper()).idle();
        assertEquals(expected(P + "C", P + "A", "com.ol.launcher.androidDIY"), packages());
        assertTrue(marked(7)); // the current theme keeps its mark after the reload
        controller.destroy();
    }
}
