/*
 * A static helper walks the maker table in order and starts the first screen whose maker matches
 * this device and that the package manager can resolve. The app-details intent built first is kept
 * when no row qualifies. Matching ignores case, so a device that reports "Xiaomi" matches the row
 * "xiaomi", as LocationModuleTest checks.
 */
package com.example.athree_Location;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class Util {
    /** Auto-start screens of device makers, by Build.MANUFACTURER: package, then activity. */
    private static final String[][] AUTO_START_SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"meizu", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
            {"samsung", "com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"},
    };

    /**
     * Opens the device maker's auto-start screen where one is known and installed, else the app's
     * details settings. A screen that can't be opened is logged, not thrown to the page.
     */
    public static void startToAutoStartSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Both conditions must hold. A matching maker whose screen is not installed falls through
        // to the later rows and, if every row fails, to app details.
        for (String[] screen : AUTO_START_SCREENS) {
            Intent maker = new Intent().setComponent(new ComponentName(screen[1], screen[2]));
            // resolveActivity gives null when no installed activity has that component, which is
            // what an emulator or another maker's device will see.
            if (screen[0].equalsIgnoreCase(Build.MANUFACTURER)
                    && maker.resolveActivity(activity.getPackageManager()) != null) {
                intent = maker;
                break;
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("Util", "auto-start setting", e);
        }
    }
}
