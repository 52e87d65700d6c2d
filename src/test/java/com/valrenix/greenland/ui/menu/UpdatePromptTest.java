/*
 * Robolectric tests of the app-update prompt, driven by the latest version that the test backend
 * reports. Each test may set that version through BackendServer.setLatestVersion, and tearDown
 * puts back 1.1.0 not forced. homePrompt opens the home screen and waits until its first shown
 * dialog has closed and an AlertDialog exists. checkInPersonalCenter taps the update row in the
 * settings screen and waits for its loading dialog to close. assertPrompt checks the title and the
 * 更新 button, and checks that a forced version hides the negative button and makes the dialog not
 * cancelable.
 */
package com.valrenix.greenland.ui.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.server.BackendServer;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.menu.activity.PersonSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        new SharePref(app).setStringValue("login_user_id", "1");
    }

    @After
    public void tearDown() {
        // 1.1.0 not forced is the version newerVersionIsOfferedOnHomeAndInPersonalCenter runs
        // with, since it sets none.
        server.setLatestVersion("1.1.0", false);
    }

    /** Home's load ends with its loading dialog closed and the update prompt shown. */
    private AlertDialog homePrompt() throws Exception {
        Robolectric.buildActivity(HomeFragmentActivity.class, new Intent(app, HomeFragmentActivity.class)).setup();
        // getShownDialogs().get(0) is the first dialog shown, the loading one; waiting for it to
        // close too keeps the prompt from being read while loading is still on screen.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !ShadowDialog.getShownDialogs().get(0).isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void checkInPersonalCenter() throws Exception {
        Activity setting = Robolectric.buildActivity(PersonSettingActivity.class,
                new Intent(app, PersonSettingActivity.class)).setup().get();
        setting.findViewById(R.id.rl_account_gengxing).performClick();
        // The click must show a loading dialog at once; its closing marks the end of the version
        // check.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppTestSupport.waitFor(() -> !loading.isShowing());
    }

    private static void assertPrompt(AlertDialog dialog, String title, boolean cancelable) {
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // A forced update must set the negative button to GONE, not just disable it.
        assertEquals(cancelable ? View.VISIBLE : View.GONE, cancel.getVisibility());
        assertEquals(cancelable, shadowOf(dialog).isCancelable());
    }

    @Test
    public void newerVersionIsOfferedOnHomeAndInPersonalCenter() throws Exception {
        AlertDialog onHome = homePrompt();
        assertPrompt(onHome, "版本更新提示", true);
        checkInPersonalCenter();
        // Identity check: the settings screen must show a prompt of its own, not leave the home
        // one as the latest.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != onHome);
        assertPrompt(ShadowAlertDialog.getLatestAlertDialog(), "版本更新", true);
    }

    @Test
    public void forcedVersionCannotBeDismissed() throws Exception {
        server.setLatestVersion("2.0", true);
        AlertDialog onHome = homePrompt();
        assertPrompt(onHome, "版本更新提示", false);
        checkInPersonalCenter();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != onHome);
        assertPrompt(ShadowAlertDialog.getLatestAlertDialog(), "版本更新", false);
    }

    @Test
    public void currentVersionIsToldInPersonalCenter() throws Exception {
        // With 1.0 as the latest version, the check is expected to toast 当前已是最新版本 and show no
        // AlertDialog, while 1.1.0 and 2.0 each bring a prompt.
        server.setLatestVersion("1.0", false);
        checkInPersonalCenter();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
