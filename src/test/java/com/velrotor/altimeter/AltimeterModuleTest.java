/*
 * Checks AltimeterModule under Robolectric. It covers the activity-recognition permission check
 * and request, the pressure-to-altitude result, and pressure readings forwarded to the set
 * callback between startAltimeter and stopAltimeter. Each test gets a fresh module on a new entry
 * activity. calls records everything the callback receives, whichever delivery form is used.
 */
package com.velrotor.altimeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import io.dcloud.PandoraEntry;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AltimeterModuleTest {
    /**
     * STEP is the permission that grantedStepPermission reads and that checkPermission requests,
     * as the asserts show.
     */
    private static final String[] STEP = {Manifest.permission.ACTIVITY_RECOGNITION};
    private final List<Object> calls = new ArrayList<>();
    private final UniJSCallback callback = new UniJSCallback() {
        @Override public void invoke(Object data) { calls.add(data); }
        @Override public void invokeAndKeepAlive(Object data) { calls.add(data); }
    };
    private Application app;
    private Activity activity;
    private AltimeterModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(PandoraEntry.class);
        module = new AltimeterModule();
        module.mUniSDKInstance = new WXSDKInstance(activity);
    }

    @Test
    public void checkPermissionAnswersAtOnceWhenGranted() {
        assertFalse(module.grantedStepPermission());
        shadowOf(app).grantPermissions(STEP);
        assertTrue(module.grantedStepPermission());
        // With the permission already granted, the callback is answered at once with result true
        // and an empty msg, and no request is made.
        module.checkPermission(callback);
        assertEquals("[{\"result\":true,\"msg\":\"\"}]", calls.toString());
    }

    @Test
    public void checkPermissionAnswersWhenTheRequestIsAnswered() {
        module.checkPermission(callback);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The module asks under request code 2024, and only answers under that code count.
        assertEquals(2024, request.requestCode);
        assertEquals(STEP[0], request.requestedPermissions[0]);

        // The answer under code 7 is ignored. The two answers under 2024 each reach the callback
        // in order: -1 (denied) gives result false with a message, and 0 (granted) gives true.
        module.onRequestPermissionsResult(7, STEP, new int[] {0});
        assertTrue("another request code is not this module's answer", calls.isEmpty());
        module.onRequestPermissionsResult(2024, STEP, new int[] {-1});
        module.onRequestPermissionsResult(2024, STEP, new int[] {0});
        assertEquals("[{\"result\":false,\"msg\":\"权限被禁止啦！\"}, {\"result\":true,\"msg\":\"\"}]", calls.toString());
    }

    @Test
    public void altitudeFromPressure() {
        // 1013.25 hPa gives 0 m within 0.01, and 899 hPa gives 1000 m within 5.
        assertEquals(0f, module.getAltitude(1013.25f), 0.01f);
        assertEquals(1000f, module.getAltitude(899f), 5f);
    }

    @Test
    public void pressureReadingsReachTheCallbackUntilStopped() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // No pressure sensor is present until one is added to the shadow SensorManager.
        assertFalse(module.isSupportAltimeter());
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(barometer);
        assertTrue(module.isSupportAltimeter());

        module.setAltimeterCallback(callback);
        module.startAltimeter();
        // Two readings while the altimeter runs give two calls, and the 950 reading after
        // stopAltimeter gives none, so calls holds exactly 2.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {1013.25f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {899f}).build());
        module.stopAltimeter();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {950f}).build());

        assertEquals(2, calls.size());
        // Each reading arrives as type onAltimeter with data holding altitude and pressure, and
        // 1013.25 hPa gives an altitude of 0.0.
        assertEquals("{\"data\":{\"altitude\":0.0,\"pressure\":1013.25},\"type\":\"onAltimeter\"}", calls.get(0).toString());
        assertEquals("onAltimeter", ((JSONObject) calls.get(1)).getString("type"));
        assertEquals(899f, ((JSONObject) calls.get(1)).getJSONObject("data").getFloatValue("pressure"), 0f);
    }
}
