/*
 * Turns each battery broadcast into a whole percentage stored in GlobalStatus.sBattery.
 */
package com.zalvidor.shentu.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zalvidor.shentu.constants.GlobalStatus;

/**
 * Keeps the battery percentage where the game reads it.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division truncates: level 50 of scale 200 gives 25, and level 1 of 3 gives 33. A
        // missing level counts as 0 and a missing scale as 100.
        GlobalStatus.sBattery = level * 100 / scale;
    }
}
