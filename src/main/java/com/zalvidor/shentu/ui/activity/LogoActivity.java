/*
 * Splash screen that shows the logo full screen. After three seconds a background timer parses the
 * XML config, opens MainActivity and finishes this activity through MainApplication. Key presses
 * are ignored in the meantime.
 */
package com.zalvidor.shentu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.R;
import com.zalvidor.shentu.db.Config;
import com.zalvidor.shentu.ui.PictureView;
import com.zalvidor.shentu.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity
{
    private Timer mTimer = null;			// 延时跳转
	private PictureView mPictureView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        // Must be called before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


		MainApplication.getInstance().addActivity(this);

		mPictureView = new PictureView(this, R.drawable.zalvidor_logo);
        setContentView(mPictureView);

		final TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				// Cancelled on the first run so that the 1000 ms repeat period never fires a
				// second launch.
				mTimer.cancel();

				// Runs on the timer thread, and the config is fully parsed before MainActivity is
				// started.
				Config.getInstance().parseXml(LogoActivity.this);
				Intent intent = new Intent(LogoActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
				MainApplication.getInstance().finishActivity(LogoActivity.this);

			}
		};

		// Daemon timer with a 3000 ms delay; onDestroy cancels it, so the task never fires if the
		// activity is destroyed before three seconds pass.
		mTimer = new Timer(true);
		mTimer.schedule(task, 3000, 1000);
	}
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Tools.log("logo activity onConfigurationChanged");
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
}
