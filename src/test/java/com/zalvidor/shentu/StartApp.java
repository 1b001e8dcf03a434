/*
 * Walks the launch chain by hand. Robolectric records started activities instead of opening them,
 * so each next intent is taken from the application and built into an activity. This repeats until
 * AppActivity is reached or nothing more was started.
 */
package com.zalvidor.shentu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalvidor.shentu.ui.activity.AppActivity;
import com.zalvidor.shentu.ui.activity.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric, its host, from LogoActivity, follows each started
 * activity into AppActivity and writes a screenshot of each screen to target/.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Places the game library at the default path, which AppActivity is expected to load when
        // no record names another.
        GameLibrary.place(GameLibrary.defaultPath());
        Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
        screenshot(screen);
        // Polls up to 100 times at 100 ms, about ten seconds, for the logo screen to finish.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
        }
        // Runs any work still queued on the main looper before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while (!(screen instanceof AppActivity)
                && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // A screen that finished while starting, as MainActivity does, is not saved.
            if (!screen.isFinishing()) {
                screenshot(screen);
            }
        }
        System.out.println("reached " + screen.getClass().getSimpleName());
    }

    private static void screenshot(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named after the activity class, so a later run overwrites it.
        String file = "target/screen-" + screen.getClass().getSimpleName() + ".png";
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file);
    }
}
