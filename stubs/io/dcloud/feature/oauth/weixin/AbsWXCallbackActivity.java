// Stand-in for WeChat sign-in (not rebuilt here): the activity WeChat opens with its sign-in reply.
// It signs nobody in and closes at once.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
