/*
 * Drives VfpkDelegate against GMcenter, whose static fields choose each SDK answer. It checks what
 * reaches the game's log (tag game) and the app's log (tag shentu). Each test starts with a
 * running AppActivity and empty logs.
 */
package com.zalvidor.shentu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yyjia.sdk.center.GMcenter;
import com.zalvidor.shentu.ui.activity.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VfpkDelegateTest {

    private AppActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = GameLibrary.start();
        // Cleared after startup so startup's own log lines count in no assertion.
        ShadowLog.clear();
    }

    @After
    public void resetSdkAnswers() {
        // The statics outlive a test, so each one is put back to its initial value for the next
        // test.
        GMcenter.initErrorCode = 0;
        GMcenter.loginCode = "1";
        GMcenter.logoutCode = "1";
        GMcenter.exitAnswer = "confirm";
        GMcenter.payCode = "0";
    }

    @Test
    public void initFailureLogsWhatTheCodeMeans() {
        int[] codes = {1, 408, 500, 7};
        // null marks a code with no known meaning. For example, code 7 must log only the failure
        // line, while 408 must also log net timeout.
        String[] meanings = {"get appid fail", "net timeout", "server return data error", null};
        for (int i = 0; i < codes.length; i++) {
            ShadowLog.clear();
            GMcenter.initErrorCode = codes[i];
            // Calling the center's onCreate again reruns init, which reports initErrorCode to the
            // registered listener with the message init error and the code.
            VfpkDelegate.mCenter.onCreate(activity);
            String failure = "init fail = init error " + codes[i];
            assertEquals(meanings[i] == null ? Collections.singletonList(failure) : Arrays.asList(failure, meanings[i]),
                    GameLibrary.logs("shentu"));
        }
    }

    @Test
    public void loginReachesGame() {
        // Hidden first so the assertion below shows that login itself brings the floating view
        // back.
        VfpkDelegate.mCenter.hideFloatingView(activity);
        VfpkDelegate.login(activity);
        assertTrue(VfpkDelegate.mCenter.floatingViewShown);
        // A successful login passes the center's new sid, an empty uid and message, and channel
        // 309.
        assertEquals(Collections.singletonList("onLogin(true," + VfpkDelegate.mCenter.getSid() + ",,309,)"),
                GameLibrary.logs("game"));

        ShadowLog.clear();
        GMcenter.loginCode = "0";
        VfpkDelegate.login(activity);
        // On failure no sid is passed, even though the center still holds the one from the first
        // login.
        assertEquals(Collections.singletonList("onLogin(false,,,309,error)"), GameLibrary.logs("game"));
    }

    @Test
    public void logoutReachesGameOnlyOnSuccess() {
        VfpkDelegate.logout(activity);
        assertEquals(Collections.singletonList("onLogout()"), GameLibrary.logs("game"));

        ShadowLog.clear();
        GMcenter.logoutCode = "0";
        VfpkDelegate.logout(activity);
        // A failed logout must not reach the game at all.
        assertTrue(GameLibrary.logs("game").isEmpty());
        assertTrue(GameLibrary.logs("shentu").contains("logout fail"));
    }

    @Test
    public void exitClosesAppWhenConfirmedOrWithoutSdkCenter() throws Exception {
        GMcenter.exitAnswer = "cancel";
        VfpkDelegate.exit(activity);
        assertTrue(GameLibrary.logs("shentu").contains("exit game cancel"));
        assertFalse(activity.isFinishing());

        GMcenter.exitAnswer = "confirm";
        VfpkDelegate.exit(activity);
        assertTrue(activity.isFinishing());

        // The first activity is already finishing, so a fresh one checks exit without a center.
        AppActivity again = GameLibrary.start();
        GMcenter center = VfpkDelegate.mCenter;
        VfpkDelegate.mCenter = null;
        try {
            VfpkDelegate.exit(again);
        } finally {
            // Restored in finally so later tests keep the center even if exit throws.
            VfpkDelegate.mCenter = center;
        }
        assertTrue(again.isFinishing());
    }

    @Test
    public void payIsUnpaidUnlessSdkSaysPaid() {
        VfpkDelegate.pay(activity, 6f, "gold", "1", "r1", "order-1", "info");
        assertTrue(GameLibrary.logs("shentu").contains("pay failure"));

        GMcenter.payCode = "1";
        VfpkDelegate.pay(activity, 6f, "gold", "1", "r1", "order-2", "info");
        assertTrue(GameLibrary.logs("shentu").contains("pay success"));
    }

    @Test
    public void setDataSubmitsRoleInfo() {
        VfpkDelegate.setData(activity, "1", "server one", "r1", "hero", "12", "1700000000");
        // The six values must reach submitRoleInfo in the same order.
        assertArrayEquals(new String[] {"1", "server one", "r1", "hero", "12", "1700000000"},
                VfpkDelegate.mCenter.roleInfo);
    }
}
