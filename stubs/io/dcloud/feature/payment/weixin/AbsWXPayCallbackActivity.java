// Stand-in for WeChat payment (not rebuilt here): the activity WeChat opens with its payment reply.
// Nothing is ever paid; like the sign-in stand-in, it closes at once.
package io.dcloud.feature.payment.weixin;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
