/*
 * Follows the launch order step by step. LogoActivity shows the logo, reads config.xml and opens
 * MainActivity, which in turn opens AppActivity and finishes.
 */
package com.zalvidor.shentu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalvidor.shentu.db.ServerList;
import com.zalvidor.shentu.ui.PictureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void splashShowsLogoThenLoadsConfigAndOpensMainActivity() throws Exception {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The PictureView is the first child of the content frame.
        PictureView view = (PictureView) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn into a bitmap of the view's own size so its pixels can be read.
        view.draw(new Canvas(bitmap));
        // The placeholder logo: an amber disc on dark blue, stretched over the whole view.
        assertEquals(Color.rgb(230, 170, 40), bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2));
        assertEquals(Color.rgb(16, 32, 64), bitmap.getPixel(1, 1));

        // Waits up to 100 polls of 100 ms for the logo screen to finish itself.
        for (int i = 0; i < 100 && !logo.isFinishing(); i++) {
            Thread.sleep(100);
        }
        // Runs work still queued on the main looper before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
        // A value from config.xml's value tags shows that the config was parsed on the way.
        assertEquals("10001", ServerList.getInstance().getMapValue("m_AgentID"));
    }

    @Test
    public void mainActivityOpensGameAndFinishes() {
        // MainActivity must start AppActivity and finish within its own onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
