/*
 * Opens AppActivity and finishes at once, so it is only passed through.
 */
package com.zalvidor.shentu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvidor.shentu.MainApplication;

public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered first, because finishActivity removes it from the application's list before
		// finishing it.
		MainApplication.getInstance().addActivity(this);

		startActivity(new Intent(this, AppActivity.class));
		MainApplication.getInstance().finishActivity(this);
	}
}
