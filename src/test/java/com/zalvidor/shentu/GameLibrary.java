package com.zalvidor.shentu;

import com.zalvidor.shentu.ui.activity.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Puts the stand-in game library (stubs/native) where the update step would, and starts the game. */
public class GameLibrary {

    public static String defaultPath() {
        return MainApplication.getInstance().getWritablePath() + "/so/armeabi-v7a/libcocos2dcpp.so";
    }

    /** Copies the library to path and gives its canonical form, as the library reports it. */
    public static String place(String path) throws IOException {
        File to = new File(path);
        to.getParentFile().mkdirs();
        Files.copy(new File("target/native/libcocos2dcpp.so").toPath(), to.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return to.getCanonicalPath();
    }

    public static AppActivity start() throws IOException {
        place(defaultPath());
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
