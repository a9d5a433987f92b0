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
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.PandoraEntry;

@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {
    private final List<JSONObject> fixes = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override public void invoke(Object data) { fixes.add((JSONObject) data); }
        @Override public void invokeAndKeepAlive(Object data) { fixes.add((JSONObject) data); }
    };
    private Application app;
    private Activity activity;
    private LocationModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(PandoraEntry.class);
        module = new LocationModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private LocationUpdatesService startService(String config, JSCallback cb) {
        module.start(JSONObject.parseObject(config), cb);
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(LocationUpdatesService.class, intent).create().startCommand(0, 1).get();
    }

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
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationUpdatesService service = startService("{\"time\":5}", callback);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("RunLocation", notification.getChannelId());
        assertEquals("Pilot", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("正在运行", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals(5000, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getIntervalMs());

        fix(120);
        assertEquals(1, fixes.size());
        JSONObject data = fixes.get(0);
        assertEquals(31.2, data.getDoubleValue("latitude"), 1e-9);
        assertEquals(121.5, data.getDoubleValue("longitude"), 1e-9);
        assertEquals(120, data.getDoubleValue("altitude"), 1e-9);
        assertEquals(3f, data.getFloatValue("speed"), 1e-6);
        assertEquals(5f, data.getFloatValue("horizontalAccuracy"), 1e-6);
        assertEquals(90f, data.getFloatValue("bearing"), 1e-6);
        assertEquals(2f, data.getFloatValue("bearingAccuracy"), 1e-6);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(121);
        assertEquals(2, fixes.size());
    }
}
