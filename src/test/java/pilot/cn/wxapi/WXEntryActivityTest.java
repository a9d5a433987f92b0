/*
 * For WXEntryActivity and WXPayEntryActivity, looks up each activity in the package manager by its
 * full name under pilot.cn.wxapi and checks that it is exported. It then builds each one through
 * create, start and resume and checks that it has already called finish by the end of setup.
 */
package pilot.cn.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatCallbacksAreExportedAndClose() throws PackageManager.NameNotFoundException {
        for (Class<? extends Activity> type : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            ComponentName name = new ComponentName("pilot.cn", "pilot.cn.wxapi." + type.getSimpleName());
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
            assertTrue(Robolectric.buildActivity(type).setup().get().isFinishing());
        }
    }
}
