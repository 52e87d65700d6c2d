/*
 * Exercises the login screen against the backend. Correct credentials finish the screen, start
 * Home and store the user's fields and ticket. Wrong credentials or a cut backend leave the screen
 * open with a toast and no showing dialog, and empty fields set errors on their input layouts
 * without sending anything. The remember box controls whether the name is filled in on the next
 * visit. Each test waits on a toast or on isFinishing, because the answer arrives asynchronously.
 */
package com.valrenix.greenland.ui.login;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.login.activity.LoginActivity;

import com.valrenix.okhttplib.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    /**
     * Returns the same activity so that calls can be chained onto open().
     */
    private static LoginActivity submit(LoginActivity a, String name, String password) {
        ((EditText) a.findViewById(R.id.mobileETxt)).setText(name);
        ((EditText) a.findViewById(R.id.passWordETxt)).setText(password);
        a.findViewById(R.id.loginBtn).performClick();
        return a;
    }

    private void assertStaysWithToast(LoginActivity login, String toast) throws Exception {
        // The toast must match exactly; after that the loading dialog must be closed, the screen
        // still open and no activity started.
        AppTestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensHomeAndSavesTheLogin() throws Exception {
        LoginActivity login = submit(open(), "admin", "123456");
        AppTestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeFragmentActivity.class.getName(), next.getComponent().getClassName());
        SharePref pref = new SharePref(app);
        assertEquals("1", pref.getStringValue("login_user_id"));
        assertEquals("admin", pref.getStringValue("login_user_name"));
        assertEquals("总经理", pref.getStringValue("login_user_position"));
        // The ticket is saved under user_tgc and also copied into the static Constant.LOGIN_TGC.
        assertTrue(pref.getStringValue("user_tgc").startsWith("TGC-"));
        assertEquals(pref.getStringValue("user_tgc"), Constant.LOGIN_TGC);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity login = submit(open(), "admin", "654321");
        assertStaysWithToast(login, "用户名或密码错误");
        // A failed login leaves the stored user id as the empty string.
        assertEquals("", new SharePref(app).getStringValue("login_user_id"));
    }

    @Test
    public void passwordWithQueryCharactersArrivesAsTyped() throws Exception {
        // The &, + and # characters must reach the server as typed; only then does the login
        // succeed as user 3.
        LoginActivity login = submit(open(), "guest", "gu&st+2016#");
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals("3", new SharePref(app).getStringValue("login_user_id"));
    }

    @Test
    public void transportFailureShowsNetworkError() throws Exception {
        AppTestSupport.cutBackend();
        assertStaysWithToast(submit(open(), "admin", "123456"), "网络错误，请稍候重试");
    }

    @Test
    public void emptyFieldShowsItsErrorOnTheField() {
        // With both fields empty, only the name shows its error, so the name is checked first.
        LoginActivity login = submit(open(), "", "");
        TextInputLayout name = login.findViewById(R.id.userNmeTILayout);
        TextInputLayout password = login.findViewById(R.id.passWordTILayout);
        assertEquals("用户名不得为空", String.valueOf(name.getError()));
        assertNull(password.getError());

        submit(login, "admin", "");
        assertNull(name.getError());
        assertEquals("密码不得为空", String.valueOf(password.getError()));
        // No dialog was ever created, so validation stops before any request is made.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rememberUserNameFillsTheNameOnTheNextVisit() throws Exception {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.checkCBox)).setChecked(true);
        submit(login, "zhangli", "zl2016");
        AppTestSupport.waitFor(login::isFinishing);

        // A fresh screen reads the saved name; unchecking the box before the next login clears it
        // for the visit after that.
        login = open();
        assertEquals("zhangli", ((EditText) login.findViewById(R.id.mobileETxt)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.checkCBox)).isChecked());

        ((CheckBox) login.findViewById(R.id.checkCBox)).setChecked(false);
        submit(login, "zhangli", "zl2016");
        AppTestSupport.waitFor(login::isFinishing);
        login = open();
        assertEquals("", ((EditText) login.findViewById(R.id.mobileETxt)).getText().toString());
    }
}
