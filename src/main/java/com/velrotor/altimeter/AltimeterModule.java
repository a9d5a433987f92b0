/*
 * Exposes the device's barometric pressure sensor to uni-app JavaScript through a support check, a
 * permission request, a one-off pressure-to-altitude conversion and a streaming mode. For
 * streaming, JavaScript first registers a callback with setAltimeterCallback and then calls
 * startAltimeter, which registers this module as the pressure sensor's listener. Each reading then
 * reaches JavaScript as {type: "onAltimeter", data: {pressure, altitude}} until stopAltimeter or
 * page destruction unregisters the listener. The stored callback is the only state shared between
 * JavaScript calls and sensor events.
 */
package com.velrotor.altimeter;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSONObject;
import com.velrotor.altimeter.util.PermissionUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class AltimeterModule extends UniModule implements SensorEventListener {

    /**
     * Read on every sensor event; while it is null, readings are still built but then dropped, so
     * set it before startAltimeter.
     */
    private UniJSCallback mDataCallback = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that the listener given in checkPermission can complete.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Releases the sensor when the page closes without calling stopAltimeter.
        stopAltimeter();
    }

    @UniJSMethod(uiThread = false)
    public boolean grantedStepPermission() {
        return PermissionUtil.getInstance().grantedStepPermission(mUniSDKInstance.getContext());
    }

    @UniJSMethod
    public void checkPermission(final UniJSCallback jsCallback) {
        // When the context is not an Activity, no request is made and jsCallback is never invoked.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            Activity context = (Activity) mUniSDKInstance.getContext();
            PermissionUtil.getInstance().requestPermissions(context, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onCompleted(boolean result, String msg) {
                    if (jsCallback != null) {
                        JSONObject data = new JSONObject();
                        data.put("result", result);
                        data.put("msg", msg);
                        jsCallback.invoke(data);
                    }
                }
            });
        }
    }

    @UniJSMethod(uiThread = false)
    public boolean isSupportAltimeter() {
        SensorManager sensorManager = (SensorManager) mUniSDKInstance.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
            // Any pressure sensor counts as support, but startAltimeter only ever uses the default
            // one.
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @UniJSMethod(uiThread = false)
    public float getAltitude(float value) {
        // Takes a pressure in hPa and measures altitude from standard sea-level pressure, 1013.25
        // hPa, not from local weather. For example, 1013.25 gives 0 m, and lower values give
        // positive heights.
        return SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, value);
    }

    @UniJSMethod
    public void setAltimeterCallback(UniJSCallback callback) {
        mDataCallback = callback;
    }

    @UniJSMethod
    public void startAltimeter() {
        SensorManager sensorManager = (SensorManager) mUniSDKInstance.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (sensor != null) {
                // When the device has no pressure sensor, this step is skipped and JavaScript is
                // not told.
                sensorManager.registerListener(this, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @UniJSMethod
    public void stopAltimeter() {
        SensorManager sensorManager = (SensorManager) mUniSDKInstance.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (sensor != null) {
                sensorManager.unregisterListener(this, sensor);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // The first value of a pressure event is in hPa, and it goes through the same
            // standard-atmosphere conversion as getAltitude.
            float val = event.values[0];
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pressure", val);
            jsonObject.put("altitude", SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, val));
            onCallback("onAltimeter", jsonObject);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void onCallback(String type, Object data) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("data", data);
        // A local copy keeps the null check and the call on the same callback, even if
        // setAltimeterCallback replaces the field in between.
        UniJSCallback callback = mDataCallback;
        if (callback != null) {
            // Keep-alive lets one JavaScript callback receive every reading instead of only the
            // first.
            callback.invokeAndKeepAlive(json);
        }
    }
}
