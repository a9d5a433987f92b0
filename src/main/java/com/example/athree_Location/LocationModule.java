/*
 * Exposes Weex JS methods that check and open the overlay, notification, battery and location
 * permission screens, and that start and stop LocationUpdatesService. The service reads its
 * settings from this class's static fields: myCallBack, returnTime, notiTitle and notiContent.
 * start must assign them before it launches the service. Location permission replies come back
 * through onRequestPermissionsResult and are matched by request code to a stored per-instance
 * callback. Most methods first refresh mContext and Mainactivity from the current Weex instance's
 * context, so the statics always hold the most recent caller.
 */
package com.example.athree_Location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationModule extends WXModule {
    /**
     * These statics are shared with LocationUpdatesService. Each JS call here reassigns them, so
     * they follow the latest Weex instance rather than one fixed activity.
     */
    public static  Context mContext;
    public static  Activity Mainactivity;
    /**
     * Set by start and read by the service for every fix. Null means fixes are dropped instead of
     * being sent to JS.
     */
    public   static  JSCallback myCallBack;
    public static String MainPath;
    static String  uniDocPath = "";
    /**
     * This value, in milliseconds, is both the service's re-request period and its GPS minimum
     * update time. It stays at 5000 until start replaces it.
     */
    public static  int returnTime=5000;
    /**
     * The service reads these when it builds the foreground notification. start fills them before
     * it launches the service.
     */
    public static  String  notiTitle="";
    public static String notiContent="";

    public  void  destroy(){
        Log.e("###destroy","d");
    }
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.e("###destroy2","d");
     // The callback is cleared before the service is stopped, so a fix that arrives during
     // shutdown is not sent into a destroyed page.
     myCallBack=null;

        Mainactivity = (Activity) mWXSDKInstance.getContext();
        Intent intent = new Intent(Mainactivity, LocationUpdatesService.class);

        Mainactivity.stopService(intent);

    }

    //方法############
    @JSMethod(uiThread = false)
    public   boolean isFloatPermission(){
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // The value goes back to JS synchronously, because uiThread is false.
        return    Settings.canDrawOverlays(Mainactivity) ;

    }
    @JSMethod ( uiThread = false  )
    public void requestFloatPermission(   ) {
        // A request is made only when the check reports no overlay permission, so a repeated call
        // does not reopen the screen.
        if(  !MyTool.checkFloatPermission( mWXSDKInstance.getContext())){
            MyTool.requestFloatPermission(mWXSDKInstance.getContext()) ;
        }
    }
    //方法############
    @JSMethod(uiThread = false)
    public   boolean  isKeepLive(){
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // This is true while the window added by showGlobalWindow is showing on the Application.
        return   EasyWindow.with(Mainactivity.getApplication()).isShowing();
    }
    @JSMethod ( uiThread = true  )
   public void  keepLive(  ){
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // showGlobalWindow returns early when a window is already showing, so repeated keepLive
        // calls add no second window.
        Mainactivity.runOnUiThread(() -> {
            showGlobalWindow();
        });
    }


//方法############
    @JSMethod ( uiThread = true)
    public void start(    JSONObject  config ,  JSCallback  function     ) {
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        try {
            // This must run before the service starts: both onCreate and onStartCommand return
            // early when UtilsContextOfGaode.getContext() is null.
            UtilsContextOfGaode.init(Mainactivity);

            // stop() clears myCallBack and isCheck, which is why both are assigned only after it.
            stop();//自动移除
            LocationUpdatesService.isCheck = true;
            myCallBack = function;

            // config.getInteger returns an Integer, so a missing "time" key or a null config
            // throws on unboxing. The catch below clears myCallBack and isCheck again, and the
            // service is not started. The value is in seconds: 5 gives 5000 ms.
            returnTime=  config.getInteger("time")*1000;
            // getAppName can return null, and the notification title is then empty.
            notiTitle  =  getAppName(Mainactivity );
            notiContent   = "正在运行";
            Intent  intent = new Intent(Mainactivity, LocationUpdatesService.class);
            // A service started this way must call startForeground, and its onStartCommand does
            // so.
            Mainactivity.startForegroundService(intent);

        }catch (Exception e ){
            Log.e("###","@@@");
            myCallBack = null;
            LocationUpdatesService.isCheck = false;
        }


    }


    @JSMethod(uiThread = false)
    public boolean isHarmonyOs() {
        try {
            // Any failure is caught as Throwable and gives false, whether the class or method is
            // absent, the invoke throws, or the brand is null.
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // True only when the brand string equals the literal here, ignoring case.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
    @JSMethod ( uiThread = true)
    public void AutoStartSetting( )  {
         Mainactivity = (Activity) mWXSDKInstance.getContext();
        Util.startToAutoStartSetting(Mainactivity);
    }
////#######方法
    @JSMethod ( uiThread = true)
    public void stop( ) {
        // The callback and flag are cleared before stopService, so shutdown never delivers a late
        // fix to JS.
        myCallBack =null;
        LocationUpdatesService.isCheck = false;
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        Intent  intent = new Intent(Mainactivity, LocationUpdatesService.class);
        Mainactivity.stopService(intent);
    }
//方法##########
    @JSMethod ( uiThread = false  )
    public JSONObject isNotificationsEnabled(   ) {
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // The double-brace JSONObject is an anonymous subclass whose initializer fills the single
        // key.
        return new  JSONObject(){{    put("isNotificationsEnabled",  NotificationManagerCompat.from(Mainactivity).areNotificationsEnabled());  }};
    }
    @JSMethod ( uiThread = true)
    public void NotificationsEnabled(  final  JSCallback  fun    ) {
         mContext = mWXSDKInstance.getContext();
         Mainactivity = (Activity) mWXSDKInstance.getContext();
        // This opens this app's notification settings page through raw action and extra strings.
        // The outcome is learned by calling isNotificationsEnabled afterwards.
        Intent  intent= new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE",   Mainactivity.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Mainactivity.startActivity(intent);
    }
//方法##########
    @JSMethod ( uiThread = false  )
    public JSONObject isIgnoreBattery(   ) {
        mContext = mWXSDKInstance.getContext();
         Mainactivity = (Activity) mWXSDKInstance.getContext();
        boolean  value=false;
        PowerManager powerManager = (PowerManager) Mainactivity.getSystemService(Context.POWER_SERVICE);
        // When no PowerManager is available, the reply is false.
        if (powerManager != null) {
            value   = powerManager.isIgnoringBatteryOptimizations(Mainactivity.getPackageName()) ;
        }
        JSONObject object = new JSONObject();
        object.put("isIgnoreBattery",    value);
        return object;
    }
    @JSMethod ( uiThread = true)
    public void ignoreBattery(   final   JSCallback  fun    ) {
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();

              try {
                  // This asks the user to exempt this package from battery optimizations. Any
                  // exception, such as no activity handling the intent, is printed and swallowed,
                  // and no reply is sent.
                  Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                  intent.setData(Uri.parse("package:" +  Mainactivity.getPackageName()));
                           Mainactivity.startActivity(intent);
              } catch (Exception e) {
                  e.printStackTrace();
              }

    }
     @JSMethod ( uiThread = false  )
       public JSONObject isLocationPermission(){
      mContext = mWXSDKInstance.getContext();
      Mainactivity = (Activity) mWXSDKInstance.getContext();
         // Only fine location is checked; coarse-only permission yields false.
         boolean locationGranted =  ActivityCompat.checkSelfPermission(Mainactivity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED;
          return new  JSONObject(){{    put("isLocationPermission",locationGranted);  }};
    }
///回调
    private JSCallback locationPermissionCallback;
    private JSCallback bgLocationPermissionCallback;
    private final int NFC_SETTINGS_REQUESTCODE = 100;
    @JSMethod ( uiThread = true)
    public void LocationPermission(final   JSCallback  fun    ) {
        locationPermissionCallback = fun;
         mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // This code routes the result in onRequestPermissionsResult to locationPermissionCallback.
        // Each new call overwrites the stored callback.
        int requestPermissionsRequestCode = 111;
        // The same activity receives the result. Code 111 is what onRequestPermissionsResult
        // matches.
        Mainactivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestPermissionsRequestCode);
    }

    @JSMethod ( uiThread = false  )
    public JSONObject isBGLocationPermission(){
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // Background location is checked separately from fine location, so the two can differ.
        boolean bgLocationGranted  = ActivityCompat.checkSelfPermission(Mainactivity.getApplicationContext(),Manifest.permission.ACCESS_BACKGROUND_LOCATION)==PackageManager.PERMISSION_GRANTED;
        return new  JSONObject(){{    put("isBGLocationPermission",bgLocationGranted);  }};
    }
    @JSMethod ( uiThread = true)
    public void BGLocationPermission(final   JSCallback  fun    ) {
        bgLocationPermissionCallback = fun;
        mContext = mWXSDKInstance.getContext();
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // This code routes the result to bgLocationPermissionCallback.
        int requestPermissionsRequestCode = 222;
        // Code 222 selects bgLocationPermissionCallback in onRequestPermissionsResult.
        Mainactivity.requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, requestPermissionsRequestCode);
    }

     @JSMethod ( uiThread = true)
    public void  gotoSettings (  ){
         mContext = mWXSDKInstance.getContext();
         Mainactivity = (Activity) mWXSDKInstance.getContext();
        Intent  intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This builds the URI package:<this app's package> for the app-details settings page.
        intent.setData(Uri.fromParts("package",   Mainactivity.getPackageName(), null));
         Mainactivity.startActivity(intent);

    }



@Override
     public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Worked example: grantResults {0} gives true; {0, -1} gives false at the second entry; {}
    // starts false and stays false.
    boolean result = grantResults.length > 0;
    // The request counts as granted only when every entry is PERMISSION_GRANTED. An empty
    // grantResults, from a cancelled request, counts as denied.
    for (int r:grantResults ) result &=( r==PackageManager.PERMISSION_GRANTED   ) ;
    // Codes that match neither 111 nor 222, such as the 321 used by isGrantLocationPermission, are
    // ignored here.
    if(requestCode==111) {
        if (result) {
            // keepAlive is false, so each permission callback fires once.
            detailData(locationPermissionCallback, false, new JSONObject() {{put("isLocationPermission", true);}});
        } else {
            detailData(locationPermissionCallback, false, new JSONObject() {{put("isLocationPermission",false);}});
        }
    }
    else if(requestCode==222) {
        if (result) {
            detailData(bgLocationPermissionCallback, false, new JSONObject() {{put("isBGLocationPermission", true);}});
        } else {
            detailData(bgLocationPermissionCallback, false, new JSONObject() {{put("isBGLocationPermission",false);}});
        }
    }

    }


    /**
     * This returns true when fine location is already granted. Otherwise it starts a request with
     * code 321 and returns false at once, without waiting for the answer.
     */
    public static boolean isGrantLocationPermission(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                   activity.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION},321);
            return false;

        }
        return true;
    }

    /**
     * Returns null for a null context or when the package lookup throws. The label may be a
     * resource or a plain string.
     */
    public String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo
                    .loadLabel(packageManager).toString();
        } catch (Throwable e) { }
        return appName;
    }


 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * When keepAlive is true, invokeAndKeepAlive keeps the callback usable for later calls. When it
     * is false, invoke is one-shot, as used for the permission replies. callback must not be null.
     */
    public void detailData( JSCallback callback , boolean keepAlive, JSONObject data){
         // The payload is logged before being sent, so data must not be null.
         Log.e("#####",data.toJSONString() +" ");
        if(keepAlive) {
            callback.invokeAndKeepAlive(data);
        }else {
            callback.invoke(data);
        }
    }
    /**
     * 返回给定时间是否已过期（当前时间晚于给定时间）
     * 差值大于0，过期
     * 差值小于等于0，没过期
     * @param timeStr
     * @return 1 -- > 过期  0 --> 没有过期
     */
    private int TimeCompare(String timeStr) {
        // The string is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone. A time one
        // minute ahead gives diff of about -60000 and returns 0. Any unparseable string returns 1.
        SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间显示格式;
        try {
            Date now = new Date(System.currentTimeMillis()); //获取先时间
            Date past = myFmt1.parse(timeStr);  //转换存储的时间
            long diff = now.getTime() - past.getTime();
            if (diff > 0 ) {
                Log.w("ddd","ddddddd");
                return 1;
            }else {
                Log.w("2ddd","2ddddddd");
                return 0;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return 1; //异常就设置为过期了
        }
    }

    private static final int LOCATION_INTERVAL = 10000;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

//悬浮窗
    public void  showGlobalWindow(){
        // Because of this check, there is at most one window per Application.
        if( EasyWindow.with( Mainactivity.getApplication()  ).isShowing())  return;

        // The window shows R.layout.layout, anchored top-left and shifted 100 down from the top.
        EasyWindow.with( Mainactivity.getApplication() )
                .setContentView(R.layout.layout)
                .setGravity(Gravity.TOP|Gravity.LEFT)
                .setYOffset(100)
                .show();

    }

}
