/*
 * Checks and requests the ACTIVITY_RECOGNITION runtime permission through one shared instance and
 * reports the outcome to a listener. requestPermissions either asks the system and stores the
 * listener, or reports success at once. The host activity must forward its own
 * onRequestPermissionsResult call here so that the stored listener learns whether the request was
 * granted.
 */
package com.velrotor.altimeter.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Created on the first getInstance call; the second null check inside the class lock keeps two
     * racing callers from both constructing one.
     */
    private static PermissionUtil instance;

    /**
     * Only results carrying this code are handled by onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQ_ID = 2024;

    /**
     * Holds the listener of the latest request sent to the system; each such request replaces it.
     */
    private OnPermissionListener mPermissionListener;

    private PermissionUtil() {

    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null)
                    instance = new PermissionUtil();
            }
        }
        return instance;
    }

    /**
     * Reports the current state only and never prompts the user.
     */
    public boolean grantedStepPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity context, OnPermissionListener permissionListener) {

        if (context != null) {
            List<String> permissionsList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACTIVITY_RECOGNITION);
            }
            if (permissionsList.size() > 0) {
                mPermissionListener = permissionListener;
                String[] p = permissionsList.toArray(new String[]{});
                // The answer arrives later through onRequestPermissionsResult, and the return
                // skips the immediate success callback below.
                ActivityCompat.requestPermissions(context, p, PERMISSION_REQ_ID);
                return;
            }
        }
        // Reached when the activity is null or the permission is already held, so the listener
        // gets true and an empty message at once.
        if (permissionListener != null) {
            permissionListener.onCompleted(true, "");
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array produces no callback at all.
        if (requestCode == PERMISSION_REQ_ID && grantResults != null && grantResults.length > 0) {
            /* 判断权限请求结果，任一权限被拒绝即回调失败 */
            for (int i = 0; i < grantResults.length; i++) {
                // The first denied permission reports its own message and stops the loop; later
                // results are never checked.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (mPermissionListener != null) {
                        mPermissionListener.onCompleted(false, getPermissionMsg(permissions[i]));
                    }
                    return;
                }
            }
            if (mPermissionListener != null) {
                mPermissionListener.onCompleted(true, "");
            }
        }
    }

    private String getPermissionMsg(String permission) {
        // ACTIVITY_RECOGNITION, the only permission requested here, has no branch and falls
        // through to the generic message.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "存储卡写权限被禁止啦！";
        }
        if (permission.equals(Manifest.permission.CAMERA)) {
            return "相机权限被禁止啦！";
        }
        if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            return "麦克风权限被禁止啦！";
        }
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return "存储卡读权限被禁止啦！";
        }
        return "权限被禁止啦！";
    }

    public interface OnPermissionListener {
        void onCompleted(boolean granted, String permisionMsg);
    }
}
