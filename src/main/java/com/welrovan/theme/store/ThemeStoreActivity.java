package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/** The theme store's screen: shows the installed-themes tab and reloads it when a theme is installed. */
public class ThemeStoreActivity extends Activity {
    private MineThemeTabView tabView;
    private final BroadcastReceiver installedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, so refresh may touch views.
            tabView.refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabView = new MineThemeTabView(this);
        setContentView(tabView);
        // Runs after setContentView, so the tab is attached when it sets itself up.
        tabView.onViewCreated(savedInstanceState);
        // null: the launcher's own theme (the launcher that knows the current theme is not part of this app)
        tabView.setCurrentTheme(null);
        tabView.onShow();
        IntentFilter filter = new IntentFilter(MineThemeTabView.ACTION_INSTALLED_THEME);
        // The export flag exists from API 33. Not exported, the receiver hears only this app's and
        // the system's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(installedReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(installedReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before onReset, so no install broadcast reaches a tab that has been reset.
        unregisterReceiver(installedReceiver);
        tabView.onReset();
        super.onDestroy();
    }
}
