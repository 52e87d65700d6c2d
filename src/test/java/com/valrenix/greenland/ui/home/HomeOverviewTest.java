package com.valrenix.greenland.ui.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.server.BackendServer;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home overview, its open-project fold and Back twice. */
@RunWith(RobolectricTestRunner.class)
public class HomeOverviewTest {
    /**
     * An optional minus sign, digits and an optional decimal part; "-12.50" matches, "1,000" does
     * not.
     */
    private static final String NUMBER = "-?\\d+(\\.\\d+)?";
    private BackendServer server;
    private HomeFragmentActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        server.setLatestVersion("1.0", false);
        DismissProbe.allAnswersIn.clear();
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.setLatestVersion("1.1.0", false);
    }

    private String text(int id) {
        return text(home, id);
    }

    private int rows(int listId) {
        // Uses the adapter count rather than child views, so rows that are not laid out still
        // count.
        return ((ListView) home.findViewById(listId)).getAdapter().getCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Notes, each time a dialog is dismissed, whether Home shows all four answers then. */
    @Implements(Dialog.class)
    public static class DismissProbe extends ShadowDialog {
        /**
         * Static because Robolectric creates the shadow instances itself; setUp clears it so each
         * test starts with an empty list.
         */
        static final List<Boolean> allAnswersIn = new ArrayList<>();
        /**
         * Robolectric fills this with the Dialog being dismissed.
         */
        @RealObject
        private Dialog dialog;

        @Override
        @Implementation
        protected void dismiss() {
            Context context = dialog.getContext();
            // A dialog's context is usually a wrapper around the Activity, so base contexts are
            // followed until the Activity is reached.
            while (!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            Activity home = (Activity) context;
            // Recorded before super.dismiss, so it captures the screen exactly as the dialog
            // closes.
            allAnswersIn.add(text(home, R.id.mallCountTxt).length() > 0
                    && text(home, R.id.totalYearTxt).length() > 0
                    && text(home, R.id.totalOverYearTxt).length() > 0
                    && text(home, R.id.openingProjectTxt).endsWith("个)"));
            super.dismiss();
        }
    }

    @Test
    @Config(shadows = DismissProbe.class)
    public void overviewFillsEverySectionBeforeTheLoadingDialogCloses() throws Exception {
        // Waits until the latest dialog is hidden, which means the overview has finished.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Exactly one dismiss, and all four answers were already shown when it happened.
        assertEquals(Collections.singletonList(true), DismissProbe.allAnswersIn);
        // header
        assertEquals("8", text(R.id.mallCountTxt));
        assertTrue(text(R.id.allSquareTxt).matches(NUMBER));
        assertTrue(text(R.id.kyRateTxt).matches(NUMBER + "%"));
        // income table: 总金额 is the year total
        assertTrue(text(R.id.rentMonthTxt).matches(NUMBER));
        assertTrue(text(R.id.totalYearTxt).matches(NUMBER));
        assertEquals("总金额:" + text(R.id.totalYearTxt), text(R.id.allRentIncomeTxt));
        // arrears table and pie: slices are the three fee totals, the centre the overall total
        assertTrue(text(R.id.totalOverYearTxt).matches(NUMBER));
        String total = text(R.id.allArrearsTxt).replace("总金额:", "");
        PieChart pie = home.findViewById(R.id.pieChat_view);
        // The centre text is the heading, a line break, then the same total as allArrearsTxt
        // without its prefix.
        assertEquals("欠费总金额\n" + total, pie.getCenterText().toString());
        List<PieEntry> slices = pie.getData().getDataSet().getEntries();
        // The first slice is the rent total.
        assertEquals(Float.parseFloat(text(R.id.tv_rent_total)), slices.get(0).getValue(), 0.001f);
        // A tolerance of 1 allows for rounding in the displayed figures.
        assertEquals(Float.parseFloat(total),
                slices.get(0).getValue() + slices.get(1).getValue() + slices.get(2).getValue(), 1f);
        // five open projects fold to three; three preparing ones all show
        assertEquals("在营项目(5个)", text(R.id.openingProjectTxt));
        // Five open projects are folded to three rows.
        assertEquals(3, rows(R.id.openingProjectListView));
        assertTrue(AppTestSupport.texts(home.findViewById(R.id.openingProjectListView)).contains("绿洲国际广场"));
        assertEquals("查看更多", text(R.id.openingProjectMoreTxt));
        assertEquals("筹备项目(3个)", text(R.id.preProjectTxt));
        assertEquals(3, rows(R.id.preProjectListView));
        // With only three preparing projects, everything fits and the more link is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.preProjectMoreTxt).getVisibility());
    }

    @Test
    public void moreShowsAllOpenProjectsAndFoldFoldsThemBack() throws Exception {
        // Waits for rows before clicking, so the toggle acts on loaded data.
        AppTestSupport.waitFor(() -> rows(R.id.openingProjectListView) > 0);
        TextView more = home.findViewById(R.id.openingProjectMoreTxt);
        more.performClick();
        assertEquals("收起", more.getText().toString());
        assertEquals(5, rows(R.id.openingProjectListView));
        more.performClick();
        assertEquals("查看更多", more.getText().toString());
        assertEquals(3, rows(R.id.openingProjectListView));
    }

    @Test
    public void aRecreatedHomeReloadsForAPickedDayAndHidesThePieWhenNothingIsOwed() throws Exception {
        ActivityController<HomeFragmentActivity> controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        AppTestSupport.waitFor(() -> text(controller.get(), R.id.allArrearsTxt).length() > 0);
        // recreate destroys and rebuilds the activity, so home is taken from the controller again.
        controller.recreate();
        home = controller.get();
        AppTestSupport.waitFor(() -> text(R.id.allArrearsTxt).length() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_piechart).getVisibility());
        // Home keeps its date in the title bar hidden; its handler reloads the overview all the same
        home.findViewById(R.id.tv_base_right).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so this picks 15 January 2010.
        dialog.updateDate(2010, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the clock one second so delayed posts from the picker run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> text(R.id.allArrearsTxt).equals("总金额:0.00"));
        assertEquals(View.GONE, home.findViewById(R.id.rl_piechart).getVisibility());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        back();
        // The first press only shows the hint.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(2100); // the app times the presses with the wall clock
        // Clears the earlier toast, so the next assertion must see a fresh one.
        ShadowToast.reset();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press within two seconds of the previous one finishes Home.
        back();
        assertTrue(home.isFinishing());
    }

    private void back() {
        // Only the key-down event is sent, which is enough for Home to handle Back here.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
