/*
 * Hosts the Cocos2d-x game. Before the base activity starts, it picks a native game library path,
 * records that path in the Bugly crash report, and loads the library along with the FMOD and codec
 * libraries. It then keeps the screen on, listens to battery broadcasts and keeps the navigation
 * bar hidden. A static GMcenter instance is made on the first onCreate and shared with
 * VfpkDelegate; it receives each lifecycle callback, activity result and floating view show or
 * hide. The static activity and sHandler fields are set in onCreate and must be in place before
 * UIChangeListener or mHideRunnable run.
 */
package com.zalvidor.shentu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.VfpkDelegate;
import com.zalvidor.shentu.broadcastReceiver.BatteryReceiver;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.ServerList;
import com.zalvidor.shentu.db.SoInfo;
import com.zalvidor.shentu.db.TestSoInfo;
import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.util.Tools;
import com.yyjia.sdk.center.GMcenter;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.fmod.FMOD;

public class AppActivity extends Cocos2dxActivity
{
    /**
     * Static, so it outlives a single activity instance; onCreate makes it only while it is still
     * null, and any later instance reuses it.
     */
    private static GMcenter mCenter=null;

    private static AppActivity activity;
    private static Handler sHandler;
    private BatteryReceiver batteryReceiver;
    /**
     * Posted to sHandler at startup and on each system UI visibility change, so the bars are
     * hidden again on the main thread.
     */
    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideNavigationBar();
        }
    };
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
        Tools.log("AppActivity create");

        try {

                // SoInfo is tried first, and a null or empty path falls back to the default under
                // the writable path. On the common platform, a server with a nonzero client number
                // switches all three values to TestSoInfo. A path that is a directory or does not
                // exist falls back to the default again.
                String path = SoInfo.getInstance().getSoPath();
                String md5 = SoInfo.getInstance().getMD5();
                String cpuType = SoInfo.getInstance().getCpuType();
                if (path == null || path.equals("")) {
                    path = MainApplication.getInstance().getWritablePath() + "/so/armeabi-v7a/libcocos2dcpp.so";
                }

                if (Constants.CUR_PLATFORM == Constants.PlatformType.common) {
                    Server curServer = OEMServerList.getInstance().getServerById(GlobalStatus.sServerID);
                    if (curServer != null && curServer.getClientNo() != 0){
                        path = TestSoInfo.getInstance().getSoPath();
                        md5 = TestSoInfo.getInstance().getMD5();
                        cpuType = TestSoInfo.getInstance().getCpuType();
                    }
                }


                    Tools.log("not deug Start load libcocos2dcpp.so");
                    Tools.log("path = " + path);
                    File f = new File(path);
                    if (f.isDirectory() || !f.exists()) {
                        path = MainApplication.getInstance().getWritablePath() + "/so/armeabi-v7a/libcocos2dcpp.so";
                        f = new File(path);
                    }
                    Tools.log("path = " + path);
                    // Both branches store the same type and MD5; only the soPath text records
                    // whether the file was found, so crash reports show which library was loaded.
                    if (f.exists()) {
                        CrashReport.putUserData(getApplicationContext(), "soType", cpuType);
                        CrashReport.putUserData(getApplicationContext(), "soMD5", md5);
                        CrashReport.putUserData(getApplicationContext(), "soPath", "so exist " + path);
                    } else {
                        CrashReport.putUserData(getApplicationContext(), "soType", cpuType);
                        CrashReport.putUserData(getApplicationContext(), "soMD5", md5);
                        CrashReport.putUserData(getApplicationContext(), "soPath", "so not exist " + path);
                    }

                    // The FMOD and codec libraries are loaded before the game library, and all of
                    // this runs before super.onCreate so the native code is present when the base
                    // activity starts.
                    System.loadLibrary("fmod");
                    System.loadLibrary("fmodstudio");
                    System.loadLibrary("amr-codec");
                    System.load(path);

        }
        catch (Exception e)
        {
            // Load failures of type Exception are only logged, and startup continues.
            Tools.printExceptionInfo(e);
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

        // The crash report channel is the m_AgentID value from ServerList.
        CrashReport.setAppChannel(this, ServerList.getInstance().getMapValue("m_AgentID"));

        MainApplication.getInstance().setLoadSo(true);

        //监听电池广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        // Unregistered in onDestroy, so the receiver lives exactly as long as this activity.
        registerReceiver(batteryReceiver, filter);

        // 注册隐藏虚拟按键监听
        activity = this;
        // Must be created before UIChangeListener, whose callback posts to this handler.
        sHandler = new Handler();
        sHandler.post(mHideRunnable);
        UIChangeListener();
        // Paired with FMOD.close in onDestroy.
        FMOD.init(this);
        PlatformSDK.init(this);

        MainApplication.getInstance().addActivity(this);

        if (mCenter == null){
            mCenter = GMcenter.getInstance(this);
        }
        // VfpkDelegate is given the same instance before its init, so both share one GMcenter.
        VfpkDelegate.mCenter = mCenter;
        VfpkDelegate.init(this);
        mCenter.onCreate(this);
	}

    @Override
    protected void onStart() {
        super.onStart();
        // mCenter is set in onCreate, which runs before onStart.
        mCenter.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mCenter.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate before the base class tears down.
        unregisterReceiver(batteryReceiver);
        FMOD.close();
        if (mCenter != null){
            mCenter.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();// 隐藏虚拟按键

        if (mCenter != null){
            mCenter.onResume(this);
            // The floating view is shown here and hidden in onPause and onStop, so it appears only
            // while the activity is in the foreground.
            mCenter.showFloatingView(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mCenter != null){
            mCenter.onPause(this);
            mCenter.hideFloatingView(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mCenter != null){
            mCenter.hideFloatingView(this);
            mCenter.onStop(this);
        }

    }

    //监听系统UI，重新隐藏虚拟按键
    public void UIChangeListener() {
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Any visibility change, such as the user swiping the bars into view, posts the
                // hide again.
                sHandler.post(mHideRunnable);
            }
        });
    }

    // 隐藏虚拟按键
    public void hideNavigationBar()
    {
        // Requests sticky immersive full screen with content laid out behind the bars; below
        // KitKat, low profile is added as well.
        int VIS =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        //for new api versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            VIS |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            VIS |= View.SYSTEM_UI_FLAG_LOW_PROFILE ;
        }
        // Applied to the decor view; it is reapplied from onResume, from focus gain and from the
        // visibility listener.
        this.getWindow().getDecorView().setSystemUiVisibility(VIS);
    }

    // 焦点改变重新隐藏虚拟按键
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideNavigationBar();
    }

    // 防止window client与android 虚拟按键交互，防止退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the Activity's default key
        // handling is skipped.
        return false;
    }

    public static boolean isWifiConnected()
    {
        boolean ret = false;
        // Returns false when there is no Cocos2d-x context, no Wi-Fi network info, or Wi-Fi is not
        // connected.
        Context context = Cocos2dxActivity.getContext();
        if (null != context)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
            {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCenter != null){
            // super.onActivityResult is not called; results go only to mCenter.
            mCenter.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
