/*
 * Works through the three plug-ins in turn inside one Robolectric test method, and all three share
 * the one Application, the PandoraEntry page and the main looper. Printer serves as every callback
 * type the plug-ins take, so one class covers Weex, uni-app and UTS callbacks. The location part
 * depends on its order: the permission is granted before start, start must have queued the service
 * intent before buildService reads it, and the main looper is idled after the fix so that work
 * posted there runs before stop. Results are only printed, never asserted, so the method fails
 * only by an exception.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.example.athree_Location.LocationModule;
import com.example.athree_Location.LocationUpdatesService;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.velrotor.altimeter.AltimeterModule;

import io.dcloud.PandoraEntry;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.uts.UTSCallback;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;

import uts.sdk.modules.jobNingVideo.IndexKt;

/**
 * The start: plays the uni-app host's part (not served here) under Robolectric. It opens the entry
 * activity, hands it to each plug-in, calls their script methods with sample input, plays Android's
 * part where Robolectric needs it (the service, a GPS fix, a pressure reading) and prints every
 * return value and callback. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    static void print(String name, Object value) {
        System.out.println(name + " -> " + value);
    }

    static class Printer extends UTSCallback implements JSCallback, UniJSCallback {
        final String name;

        Printer(String name) { this.name = name; }

        @Override public void invoke(Object data) { print(name + " callback", data); }
        @Override public void invokeAndKeepAlive(Object data) { print(name + " callback", data); }
        /**
         * The UTS form prints only its first argument, so any further arguments are not shown.
         */
        @Override public void invoke(Object... args) { print(name + " callback", args[0]); }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setupActivity takes the page through create, start and resume, so the plug-ins get a
        // running activity as their context.
        Activity page = Robolectric.setupActivity(PandoraEntry.class);
        Looper main = Looper.getMainLooper();

        // Location plug-in
        LocationModule location = new LocationModule();
        location.mWXSDKInstance = new WXSDKInstance(page);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        print("isLocationPermission", location.isLocationPermission());
        print("isNotificationsEnabled", location.isNotificationsEnabled());
        // The time value is in seconds: for this same input, LocationModuleTest sees a repeating
        // alarm of 5000 ms.
        location.start(JSONObject.parseObject("{\"time\":5}"), new Printer("start"));
        // Robolectric's MediaPlayer rejects a data source it has no info for, so every source is
        // given a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric only records a started service and does not run it, so this builds the
        // service from the intent that start queued, with flags 0 and start id 1.
        Robolectric.buildService(LocationUpdatesService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAltitude(12.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(main).idle();
        location.stop();

        // Altimeter plug-in
        AltimeterModule altimeter = new AltimeterModule();
        altimeter.mUniSDKInstance = new WXSDKInstance(page);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(barometer);
        print("isSupportAltimeter", altimeter.isSupportAltimeter());
        print("getAltitude(899)", altimeter.getAltitude(899f));
        altimeter.setAltimeterCallback(new Printer("setAltimeterCallback"));
        altimeter.startAltimeter();
        // A single reading of 1000 hPa goes to the listener that startAltimeter registered and is
        // printed through the callback set just before it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] {1000f}).build());
        altimeter.stopAltimeter();

        // Video plug-in: the UTS host calls it off the main thread while the main looper runs.
        File in = File.createTempFile("video", ".mp4");
        Files.write(in.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String out = in.getPath() + ".out.mp4";
        Thread video = new Thread(() -> IndexKt.compressVideoByJs(in.getPath(), out,
                new Printer("compressVideoByJs success"), new Printer("compressVideoByJs fail")));
        video.start();
        // Idling the main looper between 10 ms joins plays the part of the host's running main
        // thread, so work that the video thread posts there runs until the thread ends.
        while (video.isAlive()) {
            shadowOf(main).idle();
            video.join(10);
        }
    }
}
