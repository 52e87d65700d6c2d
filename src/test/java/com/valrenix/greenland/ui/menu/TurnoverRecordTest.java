/*
 * Robolectric tests of the turnover entry screen for mall 101. setUp opens TurnoverRecordActivity
 * with that mall and waits until the first 15 rows are on screen. An AdapterDataObserver counts
 * each onChanged of the list's adapter in answers. reload uses that count to wait until an action
 * (search, floor chip, date, status radio, scroll) has brought a new list answer, then idles the
 * main looper so the rows are laid out. rows reads the laid-out rows back as text, while
 * tapStatus, popup and enter drive the amount popup, which is found among the window manager's
 * root views rather than through ShadowDialog.
 */
package com.valrenix.greenland.ui.menu;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.menu.activity.TurnoverRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Turnover entry for mall 101 (25 contracts, 15 a page). */
@RunWith(RobolectricTestRunner.class)
public class TurnoverRecordTest {
    private TurnoverRecordActivity screen;
    private RecyclerView list;
    /**
     * One-slot counter of onChanged calls on the list's adapter; reload compares it with the value
     * it had before an action.
     */
    private final int[] answers = {0};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnoverRecordActivity.class)
                .putExtra("mall_id", 101).putExtra("mall_name", "绿洲广场");
        screen = Robolectric.buildActivity(TurnoverRecordActivity.class, intent).setup().get();
        list = ((SwipeRecyclerView) screen.findViewById(R.id.sv_list)).getRecyclerView();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // Both checks are needed: the adapter can hold 15 items before the RecyclerView has laid
        // out any child, and rows reads laid-out children only.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15 && list.getChildCount() > 0);
        // the status reset loads the first page a second time
        AppTestSupport.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows on screen, as "contract shop status", or the shop alone. */
    private List<String> rows(boolean whole) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String shop = text(row, R.id.tv_seller);
            // Whole mode gives rows such as "LZ-2015-007 小鹿童装 未填"; otherwise only the shop name,
            // such as "渔舟火锅".
            out.add(whole ? text(row, R.id.tv_hetong_no) + " " + shop + " " + text(row, R.id.tv_status) : shop);
        }
        return out;
    }

    /** Does the action and waits for the next list answer. */
    private void reload(Runnable action) throws Exception {
        // The count is read before the action runs, so an answer that arrives during run() still
        // counts; a value above before means at least one onChanged happened.
        int before = answers[0];
        action.run();
        AppTestSupport.waitFor(() -> answers[0] > before);
        // Idling the main looper lets the RecyclerView lay out the new items before rows reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chip(int strip, String label) {
        RecyclerView chips = screen.findViewById(strip);
        // Idling first lets the chip strip lay out its children; a label that is missing gives
        // index -1, getChildAt(-1) returns null, and performClick then throws.
        shadowOf(Looper.getMainLooper()).idle();
        chips.getChildAt(AppTestSupport.texts(chips).indexOf(label)).performClick();
    }

    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.tv_right).performClick();
    }

    private void pickDate(int year, int month, int day) {
        screen.findViewById(R.id.iv_calendar).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as Android's DatePicker does, so (2016, 1, 10) is
        // 10 February 2016 and (2016, 0, 15) is 15 January 2016.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The entry popup shown on screen, found among the window manager's root views. */
    private static View popup() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every root view is searched, and only a shown root counts, so null means no entry popup
        // is on screen; savedAmountShowsInTheRow relies on that after a save.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.findViewById(R.id.et_yingyee) != null && root.isShown()) {
                return root;
            }
        }
        return null;
    }

    /** Taps the first row's status: the entry popup opens. */
    private View tapStatus() {
        list.getChildAt(0).findViewById(R.id.tv_status).performClick();
        return popup();
    }

    private static void enter(View popup, String amount) {
        ((EditText) popup.findViewById(R.id.et_yingyee)).setText(amount);
        popup.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void savedAmountShowsInTheRow() throws Exception {
        // The building chips come from the backend when the screen starts; for mall 101 only A座
        // and B座 are expected.
        assertEquals(Arrays.asList("A座", "B座"), AppTestSupport.texts(screen.findViewById(R.id.rv_all_building)));
        reload(() -> pickDate(2016, 1, 10));
        reload(() -> search("小鹿"));
        assertEquals(Arrays.asList("LZ-2015-007 小鹿童装 未填"), rows(true));

        View popup = tapStatus();
        assertEquals("小鹿童装", text(popup, R.id.tv_brand));
        enter(popup, "1234.5");

        // The save is asynchronous, and the success toast marks its end; after it the popup must
        // be gone and the row must show the amount in place of 未填.
        AppTestSupport.waitFor(() -> "营业额录入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup());
        assertEquals(Arrays.asList("LZ-2015-007 小鹿童装 1234.5"), rows(true));
        // Searching again loads the rows from the backend, so the amount must have been stored
        // there as well, not only written into the row.
        reload(() -> search("小鹿"));
        assertEquals(Arrays.asList("LZ-2015-007 小鹿童装 1234.5"), rows(true));
    }

    @Test
    public void keywordFloorDateAndStatusReloadTheList() throws Exception {
        reload(() -> search("火锅"));
        assertEquals(Arrays.asList("渔舟火锅"), rows(false));
        // The building chip is tapped outside reload, so it need not bring a list answer; the
        // floor chip after it must.
        chip(R.id.rv_all_building, "B座");
        reload(() -> chip(R.id.rv_all_floor, "2F"));
        assertEquals(Arrays.asList("暖居家纺", "晨光健身", "启明教育"), rows(false));
        reload(() -> pickDate(2016, 0, 15));
        assertEquals(Arrays.asList("暖居家纺"), rows(false));
        reload(() -> chip(R.id.rv_all_floor, "1F"));
        assertEquals(Arrays.asList("百味面馆", "花语鲜花", "时尚前线", "快剪理发"), rows(false));

        // The two radio buttons split the 1F rows by status: the three still showing 未填, then the
        // one whose status is a number, as the regex checks.
        reload(() -> screen.findViewById(R.id.rb_unwrited).performClick());
        assertEquals(Arrays.asList("LZ-2015-018 花语鲜花 未填", "LZ-2015-023 时尚前线 未填", "LZ-2015-024 快剪理发 未填"), rows(true));
        reload(() -> screen.findViewById(R.id.rb_writed).performClick());
        assertEquals(Arrays.asList("百味面馆"), rows(false));
        assertTrue(text(list.getChildAt(0), R.id.tv_status).matches("\\d+"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        assertEquals(15, list.getAdapter().getItemCount());
        // Scrolling to the 15th row, the last of page one, is expected to ask for page two;
        // idleFor one second lets any delayed load trigger run.
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        reload(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        // 甜心冰淇淋 is expected as the last laid-out row once the 25th row is scrolled into view.
        assertEquals("甜心冰淇淋", rows(false).get(list.getChildCount() - 1));
    }

    @Test
    public void laterPagesOfASearchKeepItsKeyword() throws Exception {
        reload(() -> search("LZ-2015"));
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        reload(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        // 23 rows rather than the 25 of the unfiltered list shows that page two also used the
        // LZ-2015 keyword: 15 from page one plus 8 more.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageLostToTheNetworkIsAskedForAgainOnTheNextScroll() throws Exception {
        // With the backend cut, the page request made by the scroll fails, and the network error
        // toast is expected.
        AppTestSupport.cutBackend();
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> "网络错误，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.startBackend();
        // Scrolling back to the top and down again gives the list a new arrival at its end; the
        // final reload passes only if the lost page is asked for again and an answer arrives.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        reload(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
    }

    @Test
    public void emptyKeywordAndEmptyAmountOnlyToast() throws Exception {
        // No reload here: an empty keyword and an empty amount are each expected to be refused on
        // the spot with a toast, and the popup stays shown.
        search("");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        View popup = tapStatus();
        enter(popup, "");
        assertEquals("请输入营业额数据", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShown());
    }

    @Test
    public void refusedSaveShowsFailureAndKeepsTheRow() throws Exception {
        reload(() -> search("小鹿"));
        List<String> before = rows(true);

        // The backend is expected to refuse abc; the rows must then equal those read before the
        // attempt.
        enter(tapStatus(), "abc");

        AppTestSupport.waitFor(() -> "录入失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, rows(true));
    }
}
