package com.valrenix.greenland.ui.home;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.home.activity.ArrarageDetailActivity;
import com.valrenix.greenland.ui.home.activity.IncomeDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectArrarageDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectIncomeDetailActivity;
import com.valrenix.greenland.ui.home.beans.IncomeDetailResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From Home's income rows and arrears area to the ranked malls and on to one mall. */
@RunWith(RobolectricTestRunner.class)
public class DrillDownTest {
    private HomeFragmentActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        // Written before Home is built, so Home's first requests can read a stored user id.
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        // Both totals must have text, meaning the income and arrears answers have both been
        // applied.
        AppTestSupport.waitFor(() -> text(home, R.id.totalYearTxt).length() > 0
                && text(home, R.id.totalOverYearTxt).length() > 0);
    }

    private static String text(Object from, int id) {
        // Accepts an Activity or a View, because ids are looked up on screens, on list rows and on
        // popup content alike.
        View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String title(Activity screen) {
        return text(screen, R.id.tv_base_title);
    }

    /** Taps a Home view and returns the screen it opens once its list has rows. */
    private Activity tap(int id, int listId) throws Exception {
        // The click runs synchronously and records the start intent, which startNext then builds
        // in the resumed state.
        home.findViewById(id).performClick();
        Activity next = AppTestSupport.startNext();
        ListView list = next.findViewById(listId);
        // getChildCount counts laid-out row views, so this passes only once the answer has been
        // bound and drawn.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        return next;
    }

    private static void tapRow(ListView list, int i) {
        // Passes the row view, position and id that a real tap would give to the list's item click
        // listener.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
    }

    private static int contracts(Activity mall, int listId) throws Exception {
        SwipeRecyclerView list = mall.findViewById(listId);
        // Waits on the adapter's item count, so it does not depend on the recycler laying out
        // children.
        AppTestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void incomeRowShowsRankedMallsByMonthOrYearAndARowOpensTheMall() throws Exception {
        Activity income = tap(R.id.ll_rent, R.id.lv_all_data);
        assertEquals("租金", title(income));
        assertEquals("租金收入(万元)", text(income, R.id.tv_income_type));
        ListView list = income.findViewById(R.id.lv_all_data);
        assertEquals(5, list.getCount());
        View first = list.getChildAt(0);
        IncomeDetailResp.DataBean.DataListBean top = (IncomeDetailResp.DataBean.DataListBean) list.getItemAtPosition(0);
        // Ranks are shown starting from 1.
        assertEquals("1", text(first, R.id.tv_rankno));
        // The month view is the default, so the row first shows the month amount.
        assertEquals(top.getMonthMoney(), text(first, R.id.tv_income));
        income.findViewById(R.id.rl_current_year).performClick();
        // Idling the main looper runs whatever the year switch posted before the rows are read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, income.findViewById(R.id.line_current_year).getVisibility());
        assertEquals(View.GONE, income.findViewById(R.id.line_current_month).getVisibility());
        // Fetched again because the rows can be rebound after the switch.
        first = list.getChildAt(0);
        assertEquals(top.getYearMoney(), text(first, R.id.tv_income));
        // The year view adds a rate column, shown with a percent sign.
        assertEquals(top.getYearRate() + "%", text(first, R.id.tv_income_rate));

        tapRow(list, 0);
        Activity mall = AppTestSupport.startNext();
        assertTrue(mall instanceof ProjectIncomeDetailActivity);
        // The mall screen's title is the tapped mall's name.
        assertEquals(top.getMallName(), title(mall));
        assertTrue(contracts(mall, R.id.sv_project_income) > 0);
    }

    @Test
    public void eachIncomeRowOpensItsOwnIncomeType() throws Exception {
        Activity property = tap(R.id.ll_property_management, R.id.lv_all_data);
        assertEquals("物业管理费", title(property));
        assertEquals("物管(万元)", text(property, R.id.tv_income_type));
        // Home stays alive after the first tap, so a second tap on it opens a separate income
        // screen.
        Activity other = tap(R.id.ll_other, R.id.lv_all_data);
        assertEquals("其他费用", title(other));
        assertEquals("其他收入(万元)", text(other, R.id.tv_income_type));
    }

    @Test
    public void arrearsAreaShowsRankedMallsAndARowsPopupOpensTheMall() throws Exception {
        Activity arrears = tap(R.id.view_arrarage, R.id.lv_all_arrarage_project);
        assertEquals("欠费列表", title(arrears));
        ListView list = arrears.findViewById(R.id.lv_all_arrarage_project);
        assertEquals(5, list.getCount());
        View row = list.getChildAt(1);
        assertEquals("2", text(row, R.id.tv_arrarage_rankno));
        // Rows are ordered by total arrears, largest first, checked here on the first two rows.
        assertTrue(Double.parseDouble(text(list.getChildAt(0), R.id.tv_arrarage_all))
                >= Double.parseDouble(text(row, R.id.tv_arrarage_all)));
        // The ranking's 万元 are Home's: the top mall's figure matches its Home row.
        ListView homeRows = home.findViewById(R.id.openingProjectListView);
        // Each Home row's texts are joined with spaces, giving one string per row to search.
        List<String> onHome = new ArrayList<>();
        for (int i = 0; i < homeRows.getChildCount(); i++) {
            onHome.add(String.join(" ", AppTestSupport.texts(homeRows.getChildAt(i))));
        }
        String top = text(list.getChildAt(0), R.id.tv_arrarage_mallname);
        // Home shows the figure as "欠费 X万元", with X the same text as the ranking.
        String figure = "欠费 " + text(list.getChildAt(0), R.id.tv_arrarage_all) + "万元";
        // On failure the message lists Home's rows.
        assertTrue(onHome + "", onHome.stream().anyMatch(r -> r.contains(top) && r.contains(figure)));

        // Tapping a row opens a popup rather than a new screen.
        tapRow(list, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String name = text(row, R.id.tv_arrarage_mallname);
        assertEquals(name, text(popup.getContentView(), R.id.tv_project_name));
        // The popup repeats the row's name and total.
        assertEquals(text(row, R.id.tv_arrarage_all), text(popup.getContentView(), R.id.pop_tv_arrarage_all));

        popup.getContentView().findViewById(R.id.tv_detail).performClick();
        // The detail link closes the popup before starting the mall screen.
        assertFalse(popup.isShowing());
        Activity mall = AppTestSupport.startNext();
        assertTrue(mall instanceof ProjectArrarageDetailActivity);
        assertEquals(name, title(mall));
        assertEquals(15, contracts(mall, R.id.sv_project_arrarage));
    }
}
