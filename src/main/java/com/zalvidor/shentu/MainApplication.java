/*
 * Keeps app-wide state: a static handle to the one Application object, set in onCreate, and a list
 * of activities registered through addActivity, so that exitApp can finish them all before killing
 * its own process. Each method that touches the list is synchronized on the application.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns it as it is.
     */
    private static MainApplication sInstance;

    private final List<Activity> mActivities = new ArrayList<Activity>();
    private boolean mLoadSo = false;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        mActivities.remove(activity);
        activity.finish();
    }

    /**
     * 退出: finishes every registered activity, then ends the process.
     */
    public synchronized void exitApp() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
        Process.killProcess(Process.myPid());
    }

    public String getWritablePath() {
        return getFilesDir().getAbsolutePath();
    }

    public void setLoadSo(boolean loadSo) {
        mLoadSo = loadSo;
    }
}
