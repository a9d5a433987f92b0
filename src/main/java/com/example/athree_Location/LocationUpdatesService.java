/*
 * Runs as a foreground service that requests GPS fixes, turns the first fix with a nonzero
 * altitude into a JSON object and sends it through LocationModule.myCallBack. After each delivery
 * it removes updates, and a handler loop re-requests them every LocationModule.returnTime
 * milliseconds. A looping MediaPlayer holding a partial wake lock, plus a repeating 5-second alarm
 * that re-sends the start command, keep it running. Neither lifecycle method does anything until
 * UtilsContextOfGaode holds a context.
 */
package com.example.athree_Location;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.PandoraEntry;

public class LocationUpdatesService  extends Service {
      public  static final int  NOTIFICATION_ID=1001;
    private  long  lastStartTimeMillis=0L;
    private NotificationManager mNotificationManager;
    private MediaPlayer mediaPlayer;
    /**
     * Volatile, so a value written from LocationModule's thread is seen by other threads.
     */
    public  static   volatile boolean isCheck;
    public AlarmManager alarmManager;
    public  Location  mLocation = null;     // 最近一次收到的位置
    /**
     * The Handler binds to the thread that constructs the service, so the runnable runs there.
     */
    private Handler handler =new Handler();
    private LocationManager locationManager;
    private LocationListener locationListener;
    Runnable runnable ;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If this returns early, mediaPlayer and runnable stay null. onStartCommand then returns
        // early on the same check, and onDestroy guards the player.
        if (UtilsContextOfGaode.getContext() == null) return;

         mediaPlayer = MediaPlayer.create(UtilsContextOfGaode.getContext(), R.raw.slient);
        mediaPlayer.setWakeMode(UtilsContextOfGaode.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
       mediaPlayer.setLooping(true);

            // The listener removes itself after each delivered fix, and this loop registers it
            // again. returnTime is read on every pass, so a new value takes effect at the next
            // repost. The loop uses the locationManager and locationListener that onStartCommand
            // assigns.
            runnable = new Runnable() {
                @Override
                public void run() {
                            if (ActivityCompat.checkSelfPermission(LocationUpdatesService.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                               // Registering the same listener again replaces its earlier request.
                               // It does not add a second one.
                               locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LocationModule.returnTime, 0, locationListener);
                     }
                    handler.postDelayed(this, LocationModule.returnTime);//循环调用
                }
            };
        handler.postDelayed(runnable,LocationModule.returnTime);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the context is not set, this returns START_STICKY without calling startForeground.
        if (UtilsContextOfGaode.getContext() == null) return START_STICKY;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // 设置通知渠道
        createNotificationChannel();
        // 创建通知
        startForeground(NOTIFICATION_ID, getNotification());

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = new Intent(LocationUpdatesService.this, LocationUpdatesService.class);
        // This uses request code 0 and the same intent that onDestroy builds, so the cancel there
        // matches this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        // The alarm fires first right away and then about every 5000 ms. Each firing reruns
        // onStartCommand, which reposts the notification, restarts the player, re-arms the alarm
        // and replaces the listener.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 5000, pendingIntent);
        lastStartTimeMillis = System.currentTimeMillis();

        //定位
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The previous start's listener is removed so that only one stays registered.
        if (locationListener != null) locationManager.removeUpdates(locationListener);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // This stores the latest fix, while the altitude check below decides whether it is
                // sent.
                mLocation = location;
                Log.e("### 收到定位经纬度",   "1111");
                // A fix with altitude exactly 0 is skipped, and updates stay registered until a
                // fix with nonzero altitude arrives.
                if (mLocation!=null && mLocation.getAltitude()!=0  ) {
                    JSONObject   Data = new JSONObject();
                    Data.put("latitude", mLocation.getLatitude());
                    Data.put("longitude", mLocation.getLongitude());
                    Data.put("altitude", mLocation.getAltitude());
                    Data.put("speed", mLocation.getSpeed());
                    Data.put("horizontalAccuracy", mLocation.getAccuracy() );
                    Data.put("bearing", mLocation.getBearing());
                    Data.put("time", mLocation.getTime());
                    Data.put("bearingAccuracy", mLocation.getBearingAccuracyDegrees());

                    Log.e("### 开始回调给前端", Data.toJSONString());
                     if (LocationModule .myCallBack !=null){
                         // invokeAndKeepAlive keeps the JS callback alive for every later fix.
                         LocationModule .myCallBack.invokeAndKeepAlive(  Data  );
                         Log.e("### 回调给前端  成功","3333");
                     }
                    mLocation = null;
                    // After one delivery the updates stop. They resume on the next runnable tick
                    // or the next alarm-driven onStartCommand.
                    locationManager.removeUpdates(locationListener);
                }
            }
            public void onStatusChanged(String s, int i, Bundle bundle) {}
            public void onProviderEnabled(String s) {  }
            public void onProviderDisabled(String s) {}
        };
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The minimum time is returnTime ms and the minimum distance is 1 m, while the
            // runnable re-registers with 0 m.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LocationModule.returnTime, 1, locationListener);
        }


         registerReceiverAndPower() ;
        return START_STICKY;// 保持服务常驻
    }




    private Notification getNotification()
    {
    // 跳转到应用入口
    Intent notificationIntent = new Intent(  LocationUpdatesService.this, PandoraEntry.class);
    // Tapping the notification opens PandoraEntry. FLAG_IMMUTABLE is needed for PendingIntents on
    // newer platform versions.
    PendingIntent pendingIntent = PendingIntent.getActivity(
            this,0,notificationIntent,PendingIntent.FLAG_IMMUTABLE);

    // The channel ID must match the one in createNotificationChannel.
    return new NotificationCompat.Builder(this, "RunLocation")
            .setContentTitle(LocationModule.notiTitle)
            .setSound(null)
            .setSound(null, AudioManager.STREAM_NOTIFICATION)
            .setContentText(LocationModule.notiContent)
            .setSmallIcon(R.drawable.icon)
            .setContentIntent(pendingIntent)
            .build();
}
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // This removes the pending runnable so the loop stops re-registering GPS updates.
        handler.removeCallbacks(runnable);
        // Cancels the repeating alarm, which would otherwise start the service again.
        if (alarmManager != null) {
            alarmManager.cancel(PendingIntent.getService(this, 0,
                    new Intent(this, LocationUpdatesService.class), PendingIntent.FLAG_IMMUTABLE));
        }
        unregisterPowerReceiver();
        // 移除定位监听
        if (locationManager != null && locationListener != null) {
            // Both must be non-null, since onCreate or onStartCommand may have returned before
            // assigning them.
            locationManager.removeUpdates(locationListener);
        }
        // 停止前台服务
        stopForeground(true);
    }


    private void createNotificationChannel() {

        // Calls repeated with the same ID do not create duplicate channels. Low importance keeps
        // the notification silent.
        NotificationChannel channel = new NotificationChannel(
                "RunLocation", // ID
                "Foreground Service Channel", // 通道名称
                NotificationManager.IMPORTANCE_LOW // 重要性等级
        );
        mNotificationManager.createNotificationChannel(channel);
    }
    // 目前不注册任何广播
    private void registerReceiverAndPower() {
    }

    private void unregisterPowerReceiver() {
    }


}
