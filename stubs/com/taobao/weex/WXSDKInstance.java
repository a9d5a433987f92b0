// Stand-in for the Weex host (not served here): the page instance that the host gives each module.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context mContext;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    /** The page's activity. */
    public Context getContext() {
        return mContext;
    }
}
