/*
 * Robolectric tests of the personal settings screen and its logout. setUp starts the test backend
 * and writes a saved admin login (id, name, position, ticket) into SharePref and
 * Constant.LOGIN_TGC, which the screen is expected to show. Each test opens screens through open.
 * It then drives the confirmation dialog through logout, which taps the exit row, takes the latest
 * dialog and taps one of its buttons. Confirming must finish every open screen, start
 * LoginActivity and blank both the saved values and Constant.LOGIN_TGC; cancelling must leave all
 * of them unchanged.
 */
package com.valrenix.greenland.ui.menu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.login.activity.LoginActivity;
import com.valrenix.greenland.ui.menu.activity.MenuActivity;
import com.valrenix.greenland.ui.menu.activity.PersonSettingActivity;
import com.valrenix.okhttplib.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonSettingTest {
    private Application app;
    private SharePref pref;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The saved login, as LoginActivity leaves it for admin.
        pref = new SharePref(app);
        pref.setStringValue("login_user_id", "1");
        pref.setStringValue("login_user_name", "admin");
        pref.setStringValue("login_user_position", "总经理");
        pref.setStringValue("user_tgc", "TGC-1");
        // Constant.LOGIN_TGC is a static field and outlives each test, so it is set here to give
        // both tests the same starting ticket to compare against.
        Constant.LOGIN_TGC = "TGC-1";
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views are filled
        // before a test reads them.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    /** Taps 退出登录 and answers the question with the button of the given id. */
    private static void logout(Activity setting, int answer) {
        setting.findViewById(R.id.rl_account_exit).performClick();
        // getLatestDialog returns the last dialog shown, so it must be read right after the click;
        // the exit row is expected to have shown the question.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(answer).performClick();
        assertFalse(ask.isShowing());
    }

    @Test
    public void showsSavedUserAndLogoutClosesAllScreensAndOpensLogin() {
        Activity menu = open(MenuActivity.class);
        Activity setting = open(PersonSettingActivity.class);
        assertEquals("admin", ((TextView) setting.findViewById(R.id.tv_realname)).getText().toString());
        assertEquals("总经理", ((TextView) setting.findViewById(R.id.tv_position)).getText().toString());

        logout(setting, R.id.tv_sure_exit);
        // The menu screen was opened first and on its own, so its finishing shows that logout
        // closes screens other than the settings one.
        assertTrue(menu.isFinishing());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout is expected to set the saved values to empty strings, not merely to leave other
        // screens.
        assertEquals("", pref.getStringValue("login_user_id"));
        assertEquals("", pref.getStringValue("user_tgc"));
        assertEquals("", Constant.LOGIN_TGC);
    }

    @Test
    public void cancelledLogoutKeepsTheLogin() {
        Activity setting = open(PersonSettingActivity.class);
        logout(setting, R.id.tv_cancel_exit);
        assertFalse(setting.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", pref.getStringValue("login_user_id"));
        assertEquals("TGC-1", Constant.LOGIN_TGC);
    }
}
