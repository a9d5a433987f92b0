// Stand-in for the uni-app host (not served here): the base of a uni-app module. The host sets
// mUniSDKInstance and hands the page's destroy and permission answers to the module.
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

public class UniModule {
    public WXSDKInstance mUniSDKInstance;

    public void onActivityDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
