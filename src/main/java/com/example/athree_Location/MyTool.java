/*
 * Reads and requests the overlay permission only. A request opens the settings screen and returns
 * at once, so the user's answer has to be read again through checkFloatPermission.
 */
package com.example.athree_Location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Overlay (floating window) permission of this app. */
public class MyTool {
    public static boolean checkFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay-permission screen for this package. */
    public static void requestFloatPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // This flag is needed when the context passed in is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
