/*
 * Checks AppActivity by the effects it leaves: which game library path it loads, what it forwards
 * to GMcenter and the sound engine, and what it reads from connectivity and battery broadcasts.
 * The library choice is read from the first game log line, which must be loaded followed by the
 * canonical path.
 */
package com.zalvidor.shentu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.yyjia.sdk.center.GMcenter;
import com.zalvidor.shentu.GameLibrary;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @After
    public void enterNormalServer() {
        // GlobalStatus is static, so a test that enters another server must not leave it set for
        // the next test.
        GlobalStatus.sServerID = 0;
    }

    private static String record(String prefsName, String path) throws Exception {
        // Writes the same keys that SoInfo reads, and commit stores them at once, before any
        // activity is built.
        MainApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString("soPath", path).putString("md5", "0123").putString("cpuType", "arm64-v8a").commit();
        // The canonical path is what the load line is compared against.
        return GameLibrary.place(path);
    }

    private static String loadedLibrary() {
        // Building the activity is what loads the library; the activity itself is not needed.
        Robolectric.buildActivity(AppActivity.class).setup();
        return GameLibrary.logs("game").get(0);
    }

    @Test
    public void loadsGameLibraryFromDefaultPathWithoutRecord() throws Exception {
        String path = GameLibrary.place(GameLibrary.defaultPath());
        // With no record, the default path under getWritablePath is used.
        assertEquals("loaded " + path, loadedLibrary());
    }

    @Test
    public void loadsGameLibraryFromSoInfoRecord() throws Exception {
        // The default library exists too, so loading the recorded one shows that the record wins.
        GameLibrary.place(GameLibrary.defaultPath());
        String path = record("so_info", MainApplication.getInstance().getWritablePath() + "/update/libcocos2dcpp.so");
        assertEquals("loaded " + path, loadedLibrary());
    }

    @Test
    public void loadsTestBuildOnTestServer() throws Exception {
        record("so_info", MainApplication.getInstance().getWritablePath() + "/update/libcocos2dcpp.so");
        String path = record("test_so_info", MainApplication.getInstance().getWritablePath() + "/test/libcocos2dcpp.so");
        // Fills OEMServerList so the entered server's entry can be found.
        Config.getInstance().parseXml(MainApplication.getInstance());
        // Entering server 2 must make the test_so_info record win over so_info.
        GlobalStatus.sServerID = 2;
        assertEquals("loaded " + path, loadedLibrary());
    }

    @Test
    public void forwardsLifecycleToSdkCenterAndKeepsKeys() throws Exception {
        GameLibrary.place(GameLibrary.defaultPath());
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        GMcenter center = GMcenter.getInstance(activity);
        // After setup the floating view shows; pause and stop hide it, and resume shows it again.
        assertTrue(center.floatingViewShown);
        controller.pause();
        assertFalse(center.floatingViewShown);
        controller.resume();
        assertTrue(center.floatingViewShown);
        controller.stop();
        assertFalse(center.floatingViewShown);
        controller.restart();

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivityForResult(intent, 7);
        // Delivers a result for request code 7, which must reach the center's onActivityResult.
        shadowOf(activity).receiveResult(intent, AppActivity.RESULT_OK, null);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full back press must leave the activity running.
        assertFalse(activity.isFinishing());

        controller.recreate();
        // Recreating runs onCreate a second time, so the center sees it twice.
        assertEquals(2, Collections.frequency(GameLibrary.logs("GMcenter"), "onCreate"));

        controller.pause().stop().destroy();
        assertTrue(GameLibrary.logs("GMcenter").containsAll(Arrays.asList("onStart", "onResume", "onPause",
                "onStop", "onRestart", "onActivityResult 7", "onDestroy")));
        // Destroy must also close the sound engine.
        assertTrue(GameLibrary.logs("FMOD").contains("close"));
    }

    @Test
    public void isWifiConnectedFollowsWifiState() throws Exception {
        AppActivity activity = GameLibrary.start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is reported connected, then disconnected, and isWifiConnected must follow both
        // changes without a restart.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppActivity.isWifiConnected());
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppActivity.isWifiConnected());
    }

    @Test
    public void keepsBatteryPercentage() throws Exception {
        AppActivity activity = GameLibrary.start();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200));
        // Delivers the queued broadcast to the receiver before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Level 50 of scale 200 gives 50 * 100 / 200 = 25.
        assertEquals(25, GlobalStatus.sBattery);
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 4));
        shadowOf(Looper.getMainLooper()).idle();
        // Here 3 * 100 / 4 = 75.
        assertEquals(75, GlobalStatus.sBattery);
    }
}
