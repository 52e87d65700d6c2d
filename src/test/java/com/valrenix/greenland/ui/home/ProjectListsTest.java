/*
 * Checks one mall's paged income and arrears contract lists. The first page shows 15 rows, and
 * scrolling to the end loads the next page after the screen's 1 s delay. A tapped row opens a
 * popup that repeats its fields, a page lost to the network is requested again on the next scroll,
 * and nothing is requested after the last page. list waits for the first page, scrollToEnd
 * triggers the next load, and popup reads the latest PopupWindow only while it is showing. The
 * expected totals of 25 and 30 depend on the backend's data for mall 101 and on the income_type
 * extra.
 */
package com.valrenix.greenland.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.MySwipeRecyclerView.PullRecyclerView;
import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.activity.ProjectArrarageDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectIncomeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A mall's income and arrears contracts, 15 a page, and a row's popup. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListsTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * mall_id goes in here as the string "101", not an int, and passing null for type leaves
     * income_type null.
     */
    private static Activity open(Class<? extends Activity> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("mall_id", "101").putExtra("mall_name", "绿洲国际广场").putExtra("income_type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PullRecyclerView list(Activity screen, int id) throws Exception {
        // Unwraps the inner recycler view and waits until the first page has been bound.
        PullRecyclerView rv = ((SwipeRecyclerView) screen.findViewById(id)).getRecyclerView();
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Scrolls to the last row and runs the clock past the app's 1 s load delay. */
    private static void scrollToEnd(PullRecyclerView rv) {
        // idle runs the scroll callbacks, and idleFor then advances the clock one second so that
        // the delayed page load fires.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of rows from..to-1 as the adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(PullRecyclerView rv, int from, int to) {
        // Fresh holders are created and bound here instead of reading laid-out children, so rows
        // that are off screen can be read too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.addAll(AppTestSupport.texts(row.itemView));
        }
        return out;
    }

    /** Scrolls back to the top and taps the second row. */
    private static View tapSecondRow(PullRecyclerView rv) {
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the second laid-out row after scrolling to the top, so at least two rows must
        // be on screen.
        View row = rv.getChildAt(1);
        row.performClick();
        return row;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Returns null when no popup exists or the latest one has closed, so a missing popup fails
        // inside text() rather than in an assertion.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    @Test
    public void incomeListLoadsMoreOnScrollingAndARowOpensItsDetailPopup() throws Exception {
        Activity screen = open(ProjectIncomeDetailActivity.class, "1");
        PullRecyclerView rv = list(screen, R.id.sv_project_income);
        // The income list with type "1" grows from 15 to 25 rows, so its second page holds the
        // last 10.
        assertEquals(15, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        View row = tapSecondRow(rv);
        View popup = popup();
        assertEquals("绿洲国际广场", text(popup, R.id.tv_project_name));
        assertEquals(text(row, R.id.tv_hetong_no), text(popup, R.id.pop_tv_hetong));
        assertEquals(text(row, R.id.tv_seller), text(popup, R.id.pop_tv_seller_name));
        assertEquals(text(row, R.id.tv_status), text(popup, R.id.pop_tv_current_month));
    }

    @Test
    public void arrearsListLoadsMoreOnScrollingAndARowOpensItsDetailPopup() throws Exception {
        Activity screen = open(ProjectArrarageDetailActivity.class, null);
        PullRecyclerView rv = list(screen, R.id.sv_project_arrarage);
        assertEquals(15, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 30);
        // Compares rows 0 to 14 with rows 15 to 29, which shows the second page is not a repeat of
        // the first.
        assertNotEquals(rows(rv, 0, 15), rows(rv, 15, 30));
        View row = tapSecondRow(rv);
        View popup = popup();
        assertEquals("绿洲国际广场", text(popup, R.id.tv_project_name));
        assertEquals(text(row, R.id.tv_hetong_no), text(popup, R.id.pop_tv_hetong));
        assertEquals(text(row, R.id.tv_status), text(popup, R.id.pop_tv_arrarage_money));
    }

    /** Loses the second page to the network, then scrolls to the end again with it back. */
    private static void scrollPastALostPage(Activity screen, int listId, int all) throws Exception {
        PullRecyclerView rv = list(screen, listId);
        // The backend is cut before the scroll so that the second page's request fails; the toast
        // reset makes the wait see only that failure's toast.
        AppTestSupport.cutBackend();
        ShadowToast.reset();
        scrollToEnd(rv);
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        AppTestSupport.startBackend();
        // Going back to the top and then to the end again reaches the end anew, which fires the
        // load once more.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == all);
    }

    @Test
    public void aPageLostToTheNetworkIsAskedForAgainOnTheNextScroll() throws Exception {
        scrollPastALostPage(open(ProjectIncomeDetailActivity.class, "1"), R.id.sv_project_income, 25);
        scrollPastALostPage(open(ProjectArrarageDetailActivity.class, null), R.id.sv_project_arrarage, 30);
    }

    @Test
    public void noRequestGoesOutAfterTheLastPage() throws Exception {
        // Type "2" also ends at 25 rows, after which there is no further page.
        Activity screen = open(ProjectIncomeDetailActivity.class, "2");
        PullRecyclerView rv = list(screen, R.id.sv_project_income);
        scrollToEnd(rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // from here on any request fails with a toast
        AppTestSupport.cutBackend();
        ShadowToast.reset();
        scrollToEnd(rv);
        // Twenty-five rounds of idle and a 20 ms sleep give a stray request about half a second to
        // fail and raise a toast; none is expected.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(25, rv.getAdapter().getItemCount());
    }
}
