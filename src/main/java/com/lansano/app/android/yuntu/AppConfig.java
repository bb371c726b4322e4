/*
 * Reads the versionCode of the fixed package name through PackageManager; if that package is not
 * installed it logs the error and returns -1.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppConfig {
    public static int getVersionCode(Context context) {
        int version = -1;
        try {
            // Flag 0 asks for no extra package details.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.lansano.app.android.yuntu", 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Config", e.getMessage());
        }
        return version;
    }
}
