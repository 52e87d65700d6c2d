package com.valrenix.greenland.ui.home;

import android.app.Dialog;
import android.content.Intent;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.home.activity.ProjectIncomeDetailActivity;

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

/** The rules HomeLogic and BaseLogic give every report screen: code "0", other codes, no network. */
@RunWith(RobolectricTestRunner.class)
public class HomeLogicTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
    }

    @Test
    public void otherCodeShowsTheServersMessageAndClosesTheDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectIncomeDetailActivity.class)
                .putExtra("mall_id", "999").putExtra("income_type", "1").putExtra("mall_name", "无此项目");
        Robolectric.buildActivity(ProjectIncomeDetailActivity.class, intent).setup();
        // Read right after setup, while the loading dialog is the newest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("项目不存在：999", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void transportFailureShowsTheRetryToastAndClosesTheDialog() throws Exception {
        // Cut before Home is built, so its first requests fail in transport; the expected toast is
        // OkHttpService's NETWORK_ERROR text.
        AppTestSupport.cutBackend();
        Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog closes only after the failure has been posted back, so waiting on it also
        // waits for the toast.
        AppTestSupport.waitFor(() -> !loading.isShowing());
        assertEquals("网络错误，请稍候重试", ShadowToast.getTextOfLatestToast());
    }
}
