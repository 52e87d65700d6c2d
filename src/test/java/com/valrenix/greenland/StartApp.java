package com.valrenix.greenland;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valrenix.greenland.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here, under Robolectric as its Android host: the backend stand-in on loopback,
 * SplashActivity as the launcher would start it, the clock past the countdown, then prints the
 * screen reached and its texts. Run by the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Activity reached = AppTestSupport.startNext();
        if (reached == null) {
            reached = splash;
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + reached.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
