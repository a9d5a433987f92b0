/*
 * Drives LocationModule through its script-facing methods under Robolectric and checks what
 * reaches Android and the callbacks: the foreground service, its notification and alarm, fixes
 * turned into JSON, the floating window, settings intents and permission requests. Each test gets
 * a fresh entry activity and module from setUp. startService grants fine location, calls start and
 * builds the service from the queued intent, and fix simulates a GPS location and then idles the
 * main looper. The callback field records into fixes, so tests assert on what the module
 * delivered. LocationModule.myCallBack is static, so it belongs to the class rather than to one
 * test's module.
 */
package com.example.athree_Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.dcloud.PandoraEntry;

@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {
    /**
     * Field initializers run in order, so fixes exists before recorder wraps it. JUnit makes a new
     * instance for each test, so records never carry over between tests.
     */
    private final List<Object> fixes = new ArrayList<>();
    private final JSCallback callback = recorder(fixes);
    private Application app;
    private Activity activity;
    private LocationModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(PandoraEntry.class);
        module = new LocationModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        // Robolectric's MediaPlayer rejects a data source it has no info for; this gives every
        // source a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * getNextStartedService removes the oldest recorded start, so the service is built from the
     * earliest intent not yet taken. It is returned after create and a start command with flags 0
     * and start id 1.
     */
    private LocationUpdatesService startService(JSCallback cb) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        module.start(JSONObject.parseObject("{\"time\":5}"), cb);
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(LocationUpdatesService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Both delivery forms append to the list, so one-shot and keep-alive answers count alike.
     */
    private JSCallback recorder(List<Object> calls) {
        return new JSCallback() {
            @Override public void invoke(Object data) { calls.add(data); }
            @Override public void invokeAndKeepAlive(Object data) { calls.add(data); }
        };
    }

    /**
     * Each field set here surfaces as a JSON key checked in the first test. Idling the main looper
     * runs whatever the module posted there, so any callback has fired by the time fix returns.
     */
    private void fix(double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        location.setAltitude(altitude);
        location.setSpeed(3f);
        location.setAccuracy(5f);
        location.setBearing(90f);
        location.setBearingAccuracyDegrees(2f);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRunsTheForegroundServiceAndReportsEveryFix() {
        LocationUpdatesService service = startService(callback);

        // This is the notification the service last passed to startForeground.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("RunLocation", notification.getChannelId());
        assertEquals("Pilot", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("正在运行", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // start's time of 5 becomes a repeating alarm of 5000 ms, which shows that time is taken
        // in seconds.
        assertEquals(5000, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getIntervalMs());

        fix(120);
        assertEquals(1, fixes.size());
        JSONObject data = (JSONObject) fixes.get(0);
        assertEquals(31.2, data.getDoubleValue("latitude"), 1e-9);
        assertEquals(121.5, data.getDoubleValue("longitude"), 1e-9);
        assertEquals(120, data.getDoubleValue("altitude"), 1e-9);
        assertEquals(3f, data.getFloatValue("speed"), 1e-6);
        // The location's accuracy reaches the page under the key horizontalAccuracy.
        assertEquals(5f, data.getFloatValue("horizontalAccuracy"), 1e-6);
        assertEquals(90f, data.getFloatValue("bearing"), 1e-6);
        assertEquals(2f, data.getFloatValue("bearingAccuracy"), 1e-6);

        // Time moves on by one full 5 s interval before the second fix, and that fix is reported
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(121);
        assertEquals(2, fixes.size());
    }

    @Test
    public void startRules() {
        module.start(new JSONObject(), callback);
        assertNull("no time, no service", shadowOf(app).getNextStartedService());
        assertNull("no time, no callback kept", LocationModule.myCallBack);

        List<Object> first = new ArrayList<>();
        module.start(JSONObject.parseObject("{\"time\":5}"), recorder(first));
        startService(callback);
        fix(0);
        assertTrue("a fix at altitude 0 reaches nobody", fixes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Altitude 80 is nonzero, so this fix is reported, and only to the callback given last.
        fix(80);
        assertTrue("the second start replaced the first callback", first.isEmpty());
        assertEquals(1, fixes.size());
    }

    @Test
    public void stopAndPageDestroyEndTheServiceAndItsCallbacks() {
        startService(callback);
        // stop goes through the context, and Robolectric records the stop intent, which names the
        // service class.
        module.stop();
        assertEquals(LocationUpdatesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A fix after stop must reach no callback; this is checked together with the later fix by
        // the single empty-list assert at the end.
        fix(100);

        // The stop recorded above has already been taken, so the next assert sees only the stop
        // caused by onActivityDestroy.
        startService(callback);
        module.onActivityDestroy();
        assertEquals(LocationUpdatesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        fix(100);
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void alarmRestartsKeepOneListenerAndDestroyCancelsTheAlarm() {
        LocationUpdatesService service = startService(callback);
        // A second start command with a null intent and start id 2 follows the first. The single
        // fix after it is counted once, so the repeated command did not add a second listener.
        service.onStartCommand(null, 0, 2);
        fix(100);
        assertEquals(1, fixes.size());

        // After onDestroy no alarm is left scheduled, so the repeating alarm was cancelled.
        service.onDestroy();
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void keepLiveShowsOneFloatingWindow() {
        assertFalse(module.isKeepLive());
        module.keepLive();
        // keepLive is called twice, but the assert below finds one overlay, so a repeated call
        // adds no second window.
        module.keepLive();
        assertTrue(module.isKeepLive());
        // Shadow.extract gives Robolectric's record of the views added through the WindowManager.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // Only overlay-type windows are counted, which leaves out any other view that the
        // WindowManager holds.
        List<View> overlays = windows.getViews().stream().filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).collect(Collectors.toList());
        assertEquals(1, overlays.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlays.get(0).getLayoutParams();
        // The window sits at the top left, 100 px down from the top.
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(100, params.y);
    }

    @Test
    public void floatPermissionIsAskedForOnlyWhenMissing() {
        // Under Robolectric, drawing overlays starts out not allowed, so the first request opens
        // the settings screen. Once it is allowed, the request opens nothing.
        assertFalse(module.isFloatPermission());
        module.requestFloatPermission();
        // pilot.cn is the application's package name under test, and every settings intent carries
        // it as package data.
        assertOpens(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:pilot.cn");

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(module.isFloatPermission());
        module.requestFloatPermission();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsScreensOpenForThisPackage() {
        // With the default Robolectric build, no maker screen matches and resolves, so
        // AutoStartSetting falls back to app details.
        module.AutoStartSetting();
        assertOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:pilot.cn");
        module.NotificationsEnabled(callback);
        Intent notifications = shadowOf(app).getNextStartedActivity();
        // These literals are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals("pilot.cn", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        module.ignoreBattery(callback);
        assertOpens(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, "package:pilot.cn");
        module.gotoSettings();
        assertOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:pilot.cn");
    }

    @Test
    public void autoStartOpensTheMakersScreenWhereInstalled() {
        // The screen has to be registered with the package manager. Otherwise resolveActivity in
        // Util finds nothing and app details opens instead.
        ComponentName miui = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(miui);
        // The capital X still matches the lowercase xiaomi row, because Util compares ignoring
        // case.
        ShadowBuild.setManufacturer("Xiaomi");
        module.AutoStartSetting();
        assertEquals(miui, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void statusQueriesFollowTheDevice() {
        // Robolectric starts with notifications on, battery optimization applied and no
        // permissions granted. Each query returns a map keyed by its own name and follows the
        // shadow once it changes.
        assertEquals(true, module.isNotificationsEnabled().get("isNotificationsEnabled"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(false, module.isNotificationsEnabled().get("isNotificationsEnabled"));

        assertEquals(false, module.isIgnoreBattery().get("isIgnoreBattery"));
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("pilot.cn", true);
        assertEquals(true, module.isIgnoreBattery().get("isIgnoreBattery"));

        assertEquals(false, module.isLocationPermission().get("isLocationPermission"));
        assertEquals(false, module.isBGLocationPermission().get("isBGLocationPermission"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertEquals(true, module.isLocationPermission().get("isLocationPermission"));
        assertEquals(true, module.isBGLocationPermission().get("isBGLocationPermission"));

        assertFalse(module.isHarmonyOs());
    }

    @Test
    public void permissionAnswersReachTheirCallbacks() {
        List<Object> fine = new ArrayList<>();
        List<Object> background = new ArrayList<>();
        module.LocationPermission(recorder(fine));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Fine location is requested under code 111 and background location under 222, and
        // onRequestPermissionsResult routes answers by these codes.
        assertEquals(111, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        module.BGLocationPermission(recorder(background));
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(222, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, request.requestedPermissions[0]);

        // A grant result of 0 means granted and -1 means denied. Both answers under 111 reach the
        // fine callback, in order, so that callback is kept after the first answer.
        module.onRequestPermissionsResult(111, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        module.onRequestPermissionsResult(111, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        module.onRequestPermissionsResult(222, new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new int[] {-1});
        assertEquals("[{\"isLocationPermission\":true}, {\"isLocationPermission\":false}]", fine.toString());
        assertEquals("[{\"isBGLocationPermission\":false}]", background.toString());
    }

    @Test
    public void isGrantLocationPermissionAsksWhenMissing() {
        // The static check returns false while the permission is missing, and it asks for the
        // permission itself under request code 321.
        assertFalse(LocationModule.isGrantLocationPermission(activity));
        assertEquals(321, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(LocationModule.isGrantLocationPermission(activity));
    }

    /**
     * Each call takes the next started activity, so assertions must follow the order in which
     * activities were started.
     */
    private void assertOpens(String action, String data) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }
}
