package com.ol.launcher.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

/**
 * Takes the installed apps whose icons are to be sent and records each as "pkg;" in the list that
 * the theme store filters on (the receiving server is not part of this project).
 */
public class UploadIconPackService extends IntentService {
    public UploadIconPackService() {
        super("UploadIconPackService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Needs the bundle extra "extra_upload_data" holding the list "key_upload_data". If either
        // is missing, this throws.
        ArrayList<ApplicationInfo> apps = intent.getBundleExtra("extra_upload_data").getParcelableArrayList("key_upload_data");
        SharedPreferences prefs = getSharedPreferences("upload_icon_pack", MODE_PRIVATE);
        // Appends to the list from earlier intents. A package sent twice appears twice, e.g.
        // "a;b;a;".
        StringBuilder uploaded = new StringBuilder(prefs.getString("pref_apps_uploaded", ""));
        for (ApplicationInfo app : apps) {
            uploaded.append(app.packageName).append(';');
        }
        // apply updates memory at once, and intents run one at a time, so the next intent reads
        // this list.
        prefs.edit().putString("pref_apps_uploaded", uploaded.toString()).apply();
    }
}
