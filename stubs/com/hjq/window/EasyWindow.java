// Small replacement for com.hjq.window (not served here): a floating overlay window, one for each
// application, with the members this app calls.
package com.hjq.window;

import android.app.Application;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class EasyWindow {
    private static final Map<Application, EasyWindow> WINDOWS = new HashMap<>();

    private final Application mApplication;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT);
    private View mContentView;

    private EasyWindow(Application application) {
        mApplication = application;
    }

    /** The window of this application. */
    public static synchronized EasyWindow with(Application application) {
        return WINDOWS.computeIfAbsent(application, EasyWindow::new);
    }

    public EasyWindow setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mApplication).inflate(layoutId, null);
        return this;
    }

    public EasyWindow setGravity(int gravity) {
        mParams.gravity = gravity;
        return this;
    }

    public EasyWindow setYOffset(int y) {
        mParams.y = y;
        return this;
    }

    public void show() {
        // Unlike EasyWindow, which updates a window that is already showing, this stub always
        // calls addView, and Android's WindowManager rejects adding the same view twice.
        mApplication.getSystemService(WindowManager.class).addView(mContentView, mParams);
    }

    public boolean isShowing() {
        return mContentView != null && mContentView.getParent() != null;
    }
}
