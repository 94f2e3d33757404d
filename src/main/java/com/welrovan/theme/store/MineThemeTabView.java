/*
 * Shows the themes already on the device as a grid and lets the user apply, share, rate or
 * uninstall one. loadThemes fills themeItems in three parts: built-in entries picked by a setting,
 * then config themes whose folders exist (sorted), then DIY themes from preferences.
 * packageIndexMap records each package's position in that list, and currentPackage decides which
 * item is marked selected. applyTheme moves that mark, broadcasts the choice and sets the
 * wallpaper. onViewCreated must run before onShow because onShow needs gridView, and onShow or
 * refresh must create the lists before onReset clears them.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.charging.util.StatsUtil;
import com.welrovan.ol.R;
import com.welrovan.theme.ThemePreviewUtil;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.model.ThemeItem;
import com.welrovan.theme.store.util.ThemeFileUtil;
import com.lib.ch.ChargingVersionService;
import com.ol.launcher.LauncherApplication;
import com.ol.launcher.Utilities;
import com.ol.launcher.diytheme.util.DIYUtils;
import com.ol.launcher.service.UploadIconPackService;
import com.ol.launcher.setting.data.SettingData;
import com.ol.launcher.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineThemeTabView extends TabView implements AdapterView.OnItemClickListener {
    public static String ACTION_INSTALLED_THEME = "action_installed_theme";
    private ThemeGridAdapter gridAdapter;
    private GridView gridView;
    /**
     * Starts true so the first onShow builds the list and the adapter; onShow and onReset both set
     * it to false.
     */
    private boolean needsRefresh = true;
    private ProgressDialog progressDialog;
    /**
     * Maps a package name to its position in themeItems. Built-in and config themes are entered
     * here, but DIY themes are not, so a lookup for one of them returns null.
     */
    HashMap<String, Integer> packageIndexMap;
    List<ThemeItem> themeItems;
    private ArrayList<ApplicationInfo> uploadApps;
    /**
     * Package of the applied theme, compared against each item's packageName to set its selected
     * flag.
     */
    String currentPackage;
    /**
     * While true, setWallpaperFromTheme leaves the wallpaper alone and returns false.
     */
    boolean busy = false;
    /**
     * The context given to the constructor; inflation, strings, preferences, services and dialogs
     * all go through it.
     */
    Context context;

    /**
     * TextUtils.equals counts two nulls as equal and null against text as unequal, so callers need
     * no null check.
     */
    private boolean isCurrentTheme(String theme) {
        return TextUtils.equals(theme, this.currentPackage);
    }

    public MineThemeTabView(Context context) {
        super(context);
        // The context must be stored before inflateLayout, which inflates with this.context; all
        // three constructors keep this order.
        this.context=context;
        inflateLayout();
    }

    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflateLayout();
    }

    public MineThemeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        inflateLayout();
    }

    @Override
    protected final void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Grid clicks are routed to onItemClick. loadThemes also creates the map if it is still
        // null.
        this.gridView = findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
        this.packageIndexMap = new HashMap<>();
    }

    @Override
    public final void setCurrentTheme(String currentTheme) {
        this.currentPackage = currentTheme;
        // A null theme falls back to this app's own package name for selection checks, while super
        // still receives the original, possibly null, argument.
        if (this.currentPackage == null) {
            this.currentPackage = this.context.getPackageName();
        }
        super.setCurrentTheme(currentTheme);
    }

    @Override
    protected final void onReset() {
        // The lists are cleared in place, so onShow or refresh must have created them first.
        // Because needsRefresh becomes false, a later onShow does not reload, and only refresh()
        // fills the grid again.
        super.onReset();
        this.needsRefresh = false;
        this.gridAdapter.clear();
        this.themeItems.clear();
        this.packageIndexMap.clear();
        this.uploadApps.clear();
    }

    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /**
     * Applies a theme package's wallpaper in two lookups: a string resource named theme_wallpaper
     * holds the name of a drawable in the same package, and that drawable is then set. Returns
     * true only when both lookups succeed and busy is false; any other case, or any exception,
     * returns false.
     */
    protected final boolean setWallpaperFromTheme(String pkg) {
        try {
            // CONTEXT_IGNORE_SECURITY loads the other package's resources. A missing package
            // throws and ends up returning false.
            Context themeContext = this.context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            Resources res = themeContext.getResources();
            // getIdentifier returns 0 for a missing resource, so each id > 0 check stops the chain
            // at the first name that is not found.
            int id = res.getIdentifier("theme_wallpaper", "string", pkg);
            if (id > 0) {
                int wallpaperResId = res.getIdentifier(res.getString(id), "drawable", pkg);
                if (wallpaperResId > 0 && !this.busy) {
                    AppUtil.setWallpaperByResId(LauncherApplication.getContext(), res, wallpaperResId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void onShow() {
        super.onShow();
        // Loads only when flagged, so showing the tab again keeps the list and adapter it already
        // has.
        if (this.needsRefresh) {
            // Loading comes first so the new adapter is constructed over the filled list.
            loadThemes();
            if (this.gridAdapter != null) {
                // The previous adapter is cleared before the new one replaces it in the grid.
                this.gridAdapter.clear();
            }
            this.gridAdapter = new ThemeGridAdapter(this.context, this.themeItems);
            this.gridView.setAdapter(this.gridAdapter);
            // Runs after loadThemes, because loadThemes empties uploadApps before the upload check
            // reads it.
            uploadInstalledIcons();
            this.needsRefresh = false;
        }
    }

    private void loadThemes() {
        int i;
        // Existing lists are cleared rather than replaced, so the list object onShow passed to the
        // adapter stays the same across refresh() calls.
        if (this.themeItems != null) {
            this.themeItems.clear();
        } else {
            this.themeItems = new ArrayList<>();
        }
        if (this.uploadApps != null) {
            this.uploadApps.clear();
        } else {
            this.uploadApps = new ArrayList<>();
        }
        if (this.packageIndexMap == null) {
            this.packageIndexMap = new HashMap<>();
        } else {
            this.packageIndexMap.clear();
        }
        // Each case appends built-ins in display order. Every index is the list size just before
        // the add, so index equals position and matches the map. Example for case 1 without the
        // flag: four entries at 0 to 3, native at 3; with the flag: six entries, native at 5. A
        // value outside 0 to 6 adds no built-ins.
        switch (SettingData.getThemeTabInitType(this.context)) {
            case 1:
                ThemeItem androidLTheme = new ThemeItem();
                androidLTheme.name = context.getString(R.string.android_O_theme);
                androidLTheme.packageName = "com.ol.launcher.androidL";
                androidLTheme.selected = isCurrentTheme(androidLTheme.packageName);
                androidLTheme.index = this.themeItems.size();
                this.themeItems.add(androidLTheme);
                this.packageIndexMap.put(androidLTheme.packageName, androidLTheme.index);
                // When the flag is set, two more entries go between the first entry and the
                // teardrop entry, shifting the later indexes by two.
                if (Utilities.IS_KK_LAUNCHER) {
                    ThemeItem s8Theme = new ThemeItem();
                    s8Theme.name = context.getString(R.string.android_S8_theme);
                    s8Theme.packageName = "com.ol.launcher.s8.unity";
                    s8Theme.selected = isCurrentTheme(s8Theme.packageName);
                    s8Theme.index = this.themeItems.size();
                    this.themeItems.add(s8Theme);
                    this.packageIndexMap.put(s8Theme.packageName, s8Theme.index);
                    ThemeItem iosTheme = new ThemeItem();
                    iosTheme.name = context.getString(R.string.android_ios_n_theme);
                    iosTheme.packageName = "com.ol.launcher.ios";
                    iosTheme.selected = isCurrentTheme(iosTheme.packageName);
                    iosTheme.index = this.themeItems.size();
                    this.themeItems.add(iosTheme);
                    this.packageIndexMap.put(iosTheme.packageName, iosTheme.index);
                }
                ThemeItem teardropTheme = new ThemeItem();
                teardropTheme.name = context.getString(R.string.android_teardrop_theme);
                teardropTheme.packageName = "com.ol.launcher.teardrop";
                teardropTheme.selected = isCurrentTheme(teardropTheme.packageName);
                teardropTheme.index = this.themeItems.size();
                this.themeItems.add(teardropTheme);
                this.packageIndexMap.put(teardropTheme.packageName, teardropTheme.index);
                ThemeItem squareTheme = new ThemeItem();
                squareTheme.name = context.getString(R.string.android_square_theme);
                squareTheme.packageName = "com.ol.launcher.square";
                squareTheme.selected = isCurrentTheme(squareTheme.packageName);
                squareTheme.index = this.themeItems.size();
                this.themeItems.add(squareTheme);
                this.packageIndexMap.put(squareTheme.packageName, squareTheme.index);
                // falls through to append the native theme
            case 0:
                ThemeItem nativeThemeItem = new ThemeItem();
                nativeThemeItem.name = context.getString(R.string.native_theme);
                nativeThemeItem.packageName = "native";
                nativeThemeItem.selected = isCurrentTheme(nativeThemeItem.packageName);
                nativeThemeItem.index = this.themeItems.size();
                this.themeItems.add(nativeThemeItem);
                this.packageIndexMap.put(nativeThemeItem.packageName, nativeThemeItem.index);
                break;
            // Six entries, with the native entry last at index 5.
            case 2:
                ThemeItem androidOTheme = new ThemeItem();
                androidOTheme.name = context.getString(R.string.android_O_theme);
                androidOTheme.packageName = "com.ol.launcher.androidO";
                androidOTheme.selected = isCurrentTheme(androidOTheme.packageName);
                androidOTheme.index = this.themeItems.size();
                this.themeItems.add(androidOTheme);
                this.packageIndexMap.put(androidOTheme.packageName, androidOTheme.index);

                ThemeItem androidORoundTheme = new ThemeItem();
                androidORoundTheme.name = context.getString(R.string.android_O_theme_round);
                androidORoundTheme.packageName = "com.ol.launcher.androidO_round";
                androidORoundTheme.selected = isCurrentTheme(androidORoundTheme.packageName);
                androidORoundTheme.index = this.themeItems.size();
                this.themeItems.add(androidORoundTheme);
                this.packageIndexMap.put(androidORoundTheme.packageName, androidORoundTheme.index);

                ThemeItem teardropOTheme = new ThemeItem();
                teardropOTheme.name = context.getString(R.string.android_teardrop_theme);
                teardropOTheme.packageName = "com.ol.launcher.teardrop";
                teardropOTheme.selected = isCurrentTheme(teardropOTheme.packageName);
                teardropOTheme.index = this.themeItems.size();
                this.themeItems.add(teardropOTheme);
                this.packageIndexMap.put(teardropOTheme.packageName, teardropOTheme.index);
                ThemeItem squareTheme1 = new ThemeItem();
                squareTheme1.name = context.getString(R.string.android_square_theme);
                squareTheme1.packageName = "com.ol.launcher.square";
                squareTheme1.selected = isCurrentTheme(squareTheme1.packageName);
                squareTheme1.index = this.themeItems.size();
                this.themeItems.add(squareTheme1);
                this.packageIndexMap.put(squareTheme1.packageName, squareTheme1.index);

                ThemeItem androidONativeTheme = new ThemeItem();
                androidONativeTheme.name = context.getString(R.string.android_O_theme_native);
                androidONativeTheme.packageName = "com.ol.launcher.androidO_native";
                androidONativeTheme.selected = isCurrentTheme(androidONativeTheme.packageName);
                androidONativeTheme.index = this.themeItems.size();
                this.themeItems.add(androidONativeTheme);
                this.packageIndexMap.put(androidONativeTheme.packageName, androidONativeTheme.index);


                ThemeItem nativeTheme = new ThemeItem();
                nativeTheme.name = context.getString(R.string.native_theme);
                nativeTheme.packageName = "native";
                nativeTheme.selected = isCurrentTheme(nativeTheme.packageName);
                nativeTheme.index = this.themeItems.size();
                this.themeItems.add(nativeTheme);
                this.packageIndexMap.put(nativeTheme.packageName, nativeTheme.index);
                break;
            // Five entries, with the native entry last at index 4.
            case 3:
                ThemeItem s8Theme1 = new ThemeItem();
                s8Theme1.name = context.getString(R.string.android_S8_theme);
                s8Theme1.packageName = "com.ol.launcher.s8";
                s8Theme1.selected = isCurrentTheme(s8Theme1.packageName);
                s8Theme1.index = this.themeItems.size();
                this.themeItems.add(s8Theme1);
                this.packageIndexMap.put(s8Theme1.packageName, s8Theme1.index);

                ThemeItem s8UnityTheme1 = new ThemeItem();
                s8UnityTheme1.name = context.getString(R.string.android_S8_theme_unity);
                s8UnityTheme1.packageName = "com.ol.launcher.s8.unity";
                s8UnityTheme1.selected = isCurrentTheme(s8UnityTheme1.packageName);
                s8UnityTheme1.index = this.themeItems.size();
                this.themeItems.add(s8UnityTheme1);
                this.packageIndexMap.put(s8UnityTheme1.packageName, s8UnityTheme1.index);

                ThemeItem teardropTheme1 = new ThemeItem();
                teardropTheme1.name = context.getString(R.string.android_teardrop_theme);
                teardropTheme1.packageName = "com.ol.launcher.teardrop";
                teardropTheme1.selected = isCurrentTheme(teardropTheme1.packageName);
                teardropTheme1.index = this.themeItems.size();
                this.themeItems.add(teardropTheme1);
                this.packageIndexMap.put(teardropTheme1.packageName, teardropTheme1.index);
                ThemeItem squareTheme2 = new ThemeItem();
                squareTheme2.name = context.getString(R.string.android_square_theme);
                squareTheme2.packageName = "com.ol.launcher.square";
                squareTheme2.selected = isCurrentTheme(squareTheme2.packageName);
                squareTheme2.index = this.themeItems.size();
                this.themeItems.add(squareTheme2);
                this.packageIndexMap.put(squareTheme2.packageName, squareTheme2.index);
                ThemeItem nativeTheme1 = new ThemeItem();
                nativeTheme1.name = context.getString(R.string.native_theme);
                nativeTheme1.packageName = "native";
                nativeTheme1.selected = isCurrentTheme(nativeTheme1.packageName);
                nativeTheme1.index = this.themeItems.size();
                this.themeItems.add(nativeTheme1);
                this.packageIndexMap.put(nativeTheme1.packageName, nativeTheme1.index);
                break;
            // Five entries. The first uses a different name string than the same package gets in
            // case 1.
            case 4:
                ThemeItem iosTheme2 = new ThemeItem();
                iosTheme2.name = context.getString(R.string.android_ios_theme);
                iosTheme2.packageName = "com.ol.launcher.ios";
                iosTheme2.selected = isCurrentTheme(iosTheme2.packageName);
                iosTheme2.index = this.themeItems.size();
                this.themeItems.add(iosTheme2);
                this.packageIndexMap.put(iosTheme2.packageName, iosTheme2.index);
                ThemeItem androidLTheme1 = new ThemeItem();
                androidLTheme1.name = context.getString(R.string.android_O_theme);
                androidLTheme1.packageName = "com.ol.launcher.androidL";
                androidLTheme1.selected = isCurrentTheme(androidLTheme1.packageName);
                androidLTheme1.index = this.themeItems.size();
                this.themeItems.add(androidLTheme1);
                this.packageIndexMap.put(androidLTheme1.packageName, androidLTheme1.index);
                ThemeItem teardropTheme2 = new ThemeItem();
                teardropTheme2.name = context.getString(R.string.android_teardrop_theme);
                teardropTheme2.packageName = "com.ol.launcher.teardrop";
                teardropTheme2.selected = isCurrentTheme(teardropTheme2.packageName);
                teardropTheme2.index = this.themeItems.size();
                this.themeItems.add(teardropTheme2);
                this.packageIndexMap.put(teardropTheme2.packageName, teardropTheme2.index);
                ThemeItem squareTheme3 = new ThemeItem();
                squareTheme3.name = context.getString(R.string.android_square_theme);
                squareTheme3.packageName = "com.ol.launcher.square";
                squareTheme3.selected = isCurrentTheme(squareTheme3.packageName);
                squareTheme3.index = this.themeItems.size();
                this.themeItems.add(squareTheme3);
                this.packageIndexMap.put(squareTheme3.packageName, squareTheme3.index);
                ThemeItem nativeTheme2 = new ThemeItem();
                nativeTheme2.name = context.getString(R.string.native_theme);
                nativeTheme2.packageName = "native";
                nativeTheme2.selected = isCurrentTheme(nativeTheme2.packageName);
                nativeTheme2.index = this.themeItems.size();
                this.themeItems.add(nativeTheme2);
                this.packageIndexMap.put(nativeTheme2.packageName, nativeTheme2.index);
                break;
            // Four entries, with the native entry last at index 3.
            case 5:
                ThemeItem shape = new ThemeItem();
                shape.name = context.getString(R.string.android_shape_theme);
                shape.packageName = "com.ol.launcher.colortheme";
                shape.selected = isCurrentTheme(shape.packageName);
                shape.index = this.themeItems.size();
                this.themeItems.add(shape);
                this.packageIndexMap.put(shape.packageName, shape.index);

                ThemeItem teardropTheme4 = new ThemeItem();
                teardropTheme4.name = context.getString(R.string.android_teardrop_theme);
                teardropTheme4.packageName = "com.ol.launcher.teardrop";
                teardropTheme4.selected = isCurrentTheme(teardropTheme4.packageName);
                teardropTheme4.index = this.themeItems.size();
                this.themeItems.add(teardropTheme4);
                this.packageIndexMap.put(teardropTheme4.packageName, teardropTheme4.index);
                ThemeItem squareTheme4 = new ThemeItem();
                squareTheme4.name = context.getString(R.string.android_square_theme);
                squareTheme4.packageName = "com.ol.launcher.square";
                squareTheme4.selected = isCurrentTheme(squareTheme4.packageName);
                squareTheme4.index = this.themeItems.size();
                this.themeItems.add(squareTheme4);
                this.packageIndexMap.put(squareTheme4.packageName, squareTheme4.index);

                ThemeItem nativeTheme4 = new ThemeItem();
                nativeTheme4.name = context.getString(R.string.native_theme);
                nativeTheme4.packageName = "native";
                nativeTheme4.selected = isCurrentTheme(nativeTheme4.packageName);
                nativeTheme4.index = this.themeItems.size();
                this.themeItems.add(nativeTheme4);
                this.packageIndexMap.put(nativeTheme4.packageName, nativeTheme4.index);
                break;
            // Two entries. There is no break, so control falls into default, which only breaks.
            case 6:
                ThemeItem pTheme = new ThemeItem();
                pTheme.name = context.getString(R.string.android_p_theme);
                pTheme.packageName = "com.ol.launcher.androidP";
                pTheme.selected = isCurrentTheme(pTheme.packageName);
                pTheme.index = this.themeItems.size();
                this.themeItems.add(pTheme);
                this.packageIndexMap.put(pTheme.packageName, pTheme.index);

                ThemeItem nativeTheme3 = new ThemeItem();
                nativeTheme3.name = context.getString(R.string.native_theme);
                nativeTheme3.packageName = "native";
                nativeTheme3.selected = isCurrentTheme(nativeTheme3.packageName);
                nativeTheme3.index = this.themeItems.size();
                this.themeItems.add(nativeTheme3);
                this.packageIndexMap.put(nativeTheme3.packageName, nativeTheme3.index);
            default:
                break;
        }
        String themeJson = null;
        try {
            // A failure reading the config is logged. Then only built-ins are shown, and DIY
            // themes are skipped too, since they are loaded inside the themeJson != null block.
            themeJson = ThemeConfigService.getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Config themes are gathered in sortList first, so they can be sorted before being
        // appended after the built-ins.
        if (themeJson != null) {
            List<ThemeItem> sortList = new ArrayList<>();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(themeJson);
                // The catch below swallows any parse failure silently. Themes already added to
                // sortList before the failure are still sorted and shown, and the remaining
                // entries are dropped.
                JSONArray jsonArray = jsonObject.getJSONArray("themes");
                JSONArray jsonArray1 = null;
                i = 0;
                while (i < jsonArray.length()) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    ThemeItem themeItem = new ThemeItem();
                    // optString and optInt return an empty string or 0 for a missing key instead
                    // of throwing.
                    themeItem.name = jsonObj.optString("theme_name");
                    themeItem.dir = ThemeFileUtil.themeDir;
                    themeItem.id = jsonObj.optInt("theme_id");
                    themeItem.like = jsonObj.optInt("theme_like");
                    themeItem.previews.clear();
                    // Unlike the opt calls, getJSONArray throws when theme_preview or
                    // category_name is missing, which ends the loop at that theme.
                    jsonArray1 = jsonObj.getJSONArray("theme_preview");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        String preview = jsonArray1.getString(j);
                        // Each preview entry is passed through ThemePreviewUtil.getPreview before
                        // being stored.
                        preview = ThemePreviewUtil.getPreview(preview);
                        themeItem.previews.add(preview);
                    }
                    // An empty "theme_preview" array leaves preview unset.
                    if (!themeItem.previews.isEmpty()) {
                        themeItem.preview = themeItem.previews.get(0);
                    }
                    themeItem.categories.clear();
                    jsonArray1 = jsonObj.getJSONArray("category_name");
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        String category = jsonArray1.getString(k);
                        themeItem.categories.add(category);
                    }
                    // Same as the previews check: an empty "category_name" array leaves category unset.
                    if (!themeItem.categories.isEmpty()) {
                        themeItem.category = themeItem.categories.get(0);
                    }
                    themeItem.zipUrl = jsonObj.optString("zip_url");
                    themeItem.downloaded = true;
                    // A config theme's package is the fixed 19-character prefix plus its name. The
                    // folder lookup below and applyTheme cut that prefix off again, so a theme
                    // named X maps to the folder themeDir + X.
                    themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                    themeItem.selected = isCurrentTheme(themeItem.packageName);
                    // strip the "com.welrovan.theme." prefix to get the theme folder name
                    File f = new File(themeItem.dir + themeItem.packageName.substring(19));
                    // Only themes whose folder exists are listed. The folder's lastModified is
                    // stored for the sort below.
                    if (f.exists()) {
                        themeItem.lastModified = f.lastModified();
                        sortList.add(themeItem);
                    }
                    i++;
                }
            } catch (Exception e2) {
            }
            try {
                // ThemeSortComparator receives this view. After sorting, each theme takes the next
                // position after the built-ins: with four built-ins, the first sorted theme is
                // stored at 4 in both the map and the list.
                Collections.sort(sortList, new ThemeSortComparator(this));
                i = 0;
                while (true) {
                    if (i >= sortList.size()) {
                        // sortList is emptied once all its items have been copied into themeItems.
                        sortList.clear();
                        break;
                    }
                    this.packageIndexMap.put(sortList.get(i).packageName, this.themeItems.size());
                    this.themeItems.add(sortList.get(i));
                    i++;
                }

                // DIY themes come from the diy_theme preferences, one value per theme name. They
                // are appended in the map's iteration order, which nothing sorts.
                SharedPreferences preferences = getContext().getSharedPreferences("diy_theme", Context.MODE_PRIVATE);
                Map map = preferences.getAll();
                Log.e("TAG", "遍历map的方法   "+ map.size());
                Iterator iter = map.entrySet().iterator();
                while (iter.hasNext()){
                    ThemeItem diyTheme = new ThemeItem();
                    Map.Entry entry = (Map.Entry) iter.next();
                    // The value is cast to String. A non-String value throws, the catch below logs
                    // it, and the remaining DIY entries are skipped.
                    diyTheme.name = (String)entry.getValue();
                    // Only names whose local DIY files exist are listed. These entries all share
                    // one package name, their index and selected fields are not set here, and they
                    // are left out of packageIndexMap.
                    if (DIYUtils.checkLocalDIYThemeExists(diyTheme.name)){
                        diyTheme.downloaded = true;
                        diyTheme.packageName = "com.ol.launcher.androidDIY";
                        themeItems.add(diyTheme);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyAdapter() {
        if (this.gridAdapter != null) {
            this.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the apply progress dialog, if one exists, and redraws the grid so the moved
     * selection mark appears. applyTheme calls it directly when the theme has no wallpaper file.
     */
    final void onApplyFinished() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        notifyAdapter();
    }

    /**
     * Sends the apps in uploadApps to UploadIconPackService, only when
     * ChargingVersionService.isSendAppClick allows it and Wi-Fi is connected.
     */
    private void uploadInstalledIcons() {
        if (ChargingVersionService.isSendAppClick(this.context) && AppUtil.isWifiConnected(this.context)) {
            SharedPreferences preferences = this.context.getSharedPreferences("upload_icon_pack", Context.MODE_PRIVATE);
            // Already uploaded packages are kept as one string of names, each followed by a
            // semicolon. Any app whose name plus ";" occurs in that string is removed from
            // uploadApps in place; for example, stored "a;b;" with the list [a, c] leaves [c].
            String uploadedApps = preferences.getString("pref_apps_uploaded", "");
            if (!(this.uploadApps == null || this.uploadApps.isEmpty())) {
                Iterator<ApplicationInfo> it = this.uploadApps.iterator();
                while (it.hasNext()) {
                    if (uploadedApps.contains(it.next().packageName + ";")) {
                        it.remove();
                    }
                }
            }
            // Checked again because the filter may have emptied the list, in which case no service
            // is started.
            if (!(this.uploadApps == null || this.uploadApps.isEmpty())) {
                Intent intent = new Intent(this.context.getApplicationContext(), UploadIconPackService.class);
                Bundle b = new Bundle();
                // The list travels inside a Bundle nested in the intent extras, under separate
                // keys for the bundle and the list.
                b.putParcelableArrayList("key_upload_data", this.uploadApps);
                intent.putExtra("extra_upload_data", b);
                this.context.startService(intent);
            }
        }
    }

    @Override
    public final void refresh() {
        loadThemes();
        notifyAdapter();
        uploadInstalledIcons();
    }

    /**
     * pos must be a valid index into themeItems. Clicking an already selected item does nothing.
     * Otherwise a progress dialog is shown before either branch below, and onApplyFinished is the
     * method that dismisses it.
     */
    public final void applyTheme(int pos) {
        final ThemeItem themeItem = this.themeItems.get(pos);
        if (!themeItem.selected) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getString(R.string.applying_theme));
            this.progressDialog.show();
            if (themeItem.downloaded) {
                String currentPkg = this.currentPackage;
                // When the current package is not in the map (a DIY theme, or one not listed),
                // every item is cleared instead.
                int oldThemeIndex = -1;
                // For example, if the current theme sits at index 2, only item 2 is cleared. The
                // map is read twice: once to test for null and once to unbox the value.
                if (this.packageIndexMap.get(currentPkg) != null) {
                    oldThemeIndex = this.packageIndexMap.get(currentPkg);
                }
                // The old item is deselected before the new one is marked. This keeps a single
                // selected entry.
                for (int i = 0; i < this.themeItems.size(); i++) {
                    if (oldThemeIndex < 0 || i == oldThemeIndex) {
                        this.themeItems.get(i).selected = false;
                    }
                }
                // currentPackage is updated before the broadcast, so later isCurrentTheme checks
                // and reloads mark the new theme.
                this.currentPackage = themeItem.packageName;
                themeItem.selected = true;
                Intent intent = new Intent("com.welrovan.ol.ACTION_APPLY_THEME");
                String pkg = themeItem.packageName;
                String themeName = themeItem.name;
                // A name containing DIY_ is sent unchanged as the file name.
                if (themeName.contains("DIY_")) {
                    pkg = themeName;
                } else {
                    // Removes the 19-character "com.welrovan.theme." prefix. A built-in package
                    // such as "com.ol.launcher.square" has no such prefix, so this cuts at
                    // character 19 of that name instead.
                    pkg = pkg.substring(19);
                }
                // The broadcast carries the file name, the full package name and the display name
                // as three separate extras.
                intent.putExtra("EXTRA_THEME_FILE_NAME", pkg);
                intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
                this.context.sendBroadcast(intent);
                // The wallpaper path is built from the display name with spaces removed, not from
                // the package. For example, the name "Blue Sky" gives themeDir +
                // "BlueSky/wallpaper.jpg".
                String configName = themeName.replace(" ", "").trim();
                String themeWallpaper = ThemeFileUtil.themeDir + configName + "/" + "wallpaper.jpg";
                if (ThemeFileUtil.exists(themeWallpaper)){
                    // The wallpaper is applied on the thread pool executor, off the UI thread.
                    // When no file exists, the apply finishes at once.
                    new WallpaperApplyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, themeWallpaper);
                } else {
                    onApplyFinished();
                }
                // The apply event is logged only for downloaded themes, and only after the
                // broadcast.
                StatsUtil.onEvent(context, "ui_theme_apply_para", themeItem.name);
            } else {
                // A theme that is not downloaded is handed to PendingThemeRunnable after 100 ms,
                // while the progress dialog is still showing.
                postDelayed(new PendingThemeRunnable(this, pos), 100L);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ThemeChooserDialog dlg = new ThemeChooserDialog(this.context);
        final String pkg = this.themeItems.get(pos).packageName;
        final String themeName = this.themeItems.get(pos).name;
        final ListView optionListView = new ListView(this.context);
        List<String> options = new ArrayList<>();
        options.add(this.context.getString(R.string.theme_apply));
        options.add(this.context.getString(R.string.theme_share));
        options.add(this.context.getString(R.string.theme_rate));
        // built-in themes cannot be uninstalled
        if (!TextUtils.equals(this.context.getPackageName(), pkg) && !TextUtils.equals("native", pkg) && !TextUtils.equals("com.ol.launcher", pkg) && !TextUtils.equals("com.ol.launcher.androidL", pkg) && !TextUtils.equals("com.ol.launcher.androidO", pkg) && !TextUtils.equals("com.ol.launcher.androidO_native", pkg) && !TextUtils.equals("com.ol.launcher.androidO_round", pkg) && !TextUtils.equals("com.ol.launcher.teardrop", pkg) && !TextUtils.equals("com.ol.launcher.square", pkg) && !TextUtils.equals("com.ol.launcher.s8", pkg) && !TextUtils.equals("com.ol.launcher.s8.unity", pkg) && !TextUtils.equals("com.ol.launcher.ios", pkg) && !TextUtils.equals("com.ol.launcher.colortheme", pkg) && !TextUtils.equals("com.ol.launcher.androidP", pkg)) {
            options.add(this.context.getString(R.string.theme_uninstall));
        }
        optionListView.setAdapter(new ThemeOptionAdapter(this.context, options));
        dlg.setView(optionListView);
        // The width is set after setView because a new ListView has no layout params until it is
        // added to a parent; this step relies on setView having added it.
        optionListView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
        optionListView.setOnItemClickListener(new ThemeOptionClickListener(this, pos, themeName, pkg, dlg));
        dlg.show();
        // The clicked position is logged after the dialog is shown.
        StatsUtil.onEvent(this.context, "ThemeStore", "installedTab_clickPosition: " + pos);
    }
}
