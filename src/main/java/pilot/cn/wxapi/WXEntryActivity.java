/*
 * Inherits its WeChat callback handling from AbsWXCallbackActivity unchanged.
 */
package pilot.cn.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
