/*
 * Robolectric tests of the splash screen's launch flow. setUp starts the backend and grants
 * READ_PHONE_STATE, and start builds SplashActivity from a launcher intent. The tests move the
 * main looper's clock with idleFor to check the three-second countdown, then read the next started
 * activity through nextStarted. Tapping rl_timesup skips the wait, and where it leads depends on
 * the saved login_user_id; a saved user_tgc is copied into Constant.LOGIN_TGC. With no active
 * network the skip button is hidden and nothing is started.
 */
package com.valrenix.greenland.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.login.activity.LoginActivity;
import com.valrenix.greenland.ui.splash.activity.SplashActivity;
import com.valrenix.okhttplib.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The permission is granted before every launch, so each test runs the flow with the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private ActivityController<SplashActivity> start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    private Activity launch() {
        return start().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts; null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchCountsDownThreeSecondsToLogin() {
        Activity splash = launch();
        // After two seconds nothing may have started yet; one more second reaches the three-second
        // mark, which opens LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        ActivityController<SplashActivity> splash = start();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        // Pause, stop and destroy after back: the three idle seconds that follow would pass the
        // end of the countdown, so nothing started means leaving cancelled the pending start.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchOpensHomeWithSavedTokenOnlyWhenAUserIsSaved() {
        launch().findViewById(R.id.rl_timesup).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        SharePref pref = new SharePref(app);
        pref.setStringValue("login_user_id", "1");
        pref.setStringValue("user_tgc", "TGC-saved");
        // Emptied so that the check below proves the ticket was read back from the saved user_tgc.
        Constant.LOGIN_TGC = "";
        launch().findViewById(R.id.rl_timesup).performClick();
        assertEquals(HomeFragmentActivity.class.getName(), nextStarted());
        assertEquals("TGC-saved", Constant.LOGIN_TGC);
        // The skip stops the countdown: no second screen follows.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(nextStarted());

        // An empty saved id counts as no user, so the skip leads to LoginActivity again.
        pref.setStringValue("login_user_id", "");
        launch().findViewById(R.id.rl_timesup).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void withoutNetworkShowsToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_timesup).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }
}
