/*
 * Walks through the side menu opened from Home. Its grid shows three entries: the second starts
 * personal settings, and the third leads through the district picker to the turnover entry screen
 * of a chosen mall. The first entry closes the menu. The return button and the base bar's back
 * icon each close a fresh menu, and setUp stores user id 1 before any screen starts.
 */
package com.valrenix.greenland.ui.menu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.menu.activity.MenuActivity;
import com.valrenix.greenland.ui.menu.activity.PersonSettingActivity;
import com.valrenix.greenland.ui.menu.activity.TurnoverRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        new SharePref(app).setStringValue("login_user_id", "1");
    }

    /**
     * Passes the laid-out child at the position, and the position again as the id, so the child
     * must already be laid out.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void homeMenuReturnsHomeAndOpensPersonalCenterAndTurnoverEntry() throws Exception {
        Activity home = Robolectric.buildActivity(HomeFragmentActivity.class,
                new Intent(app, HomeFragmentActivity.class)).setup().get();
        // Home's load ends with its loading dialog closed and the update prompt (1.1.0 > 1.0) shown.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !ShadowDialog.getShownDialogs().get(0).isShowing());
        // Home's left icon starts the menu, which is taken as the next started activity.
        home.findViewById(R.id.iv_base_left).performClick();
        Activity menu = AppTestSupport.startNext();
        assertEquals(MenuActivity.class, menu.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = menu.findViewById(R.id.menuGridView);
        assertEquals(Arrays.asList("首页", "个人中心", "营业额录入"), AppTestSupport.texts(grid));

        tap(grid, 1);
        // getNextStartedActivity also removes the intent from the queue, so the later null check
        // only sees starts made after this one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonSettingActivity.class.getName(), next.getComponent().getClassName());

        // Turnover entry from where the user starts: 营业额录入, the picker, a mall, its buildings and list.
        tap(grid, 2);
        Activity picker = AppTestSupport.startNext();
        RecyclerView malls = picker.findViewById(R.id.districtListView);
        // Waits for all 8 malls and at least one laid-out row; the loop below only scans laid-out
        // children and fails if the name is not among them.
        AppTestSupport.waitFor(() -> malls.getAdapter().getItemCount() == 8 && malls.getChildCount() > 0);
        int row = 0;
        while (!AppTestSupport.texts(malls.getChildAt(row)).contains("绿洲国际广场")) {
            row++;
        }
        malls.getChildAt(row).performClick();
        Activity turnover = AppTestSupport.startNext();
        assertEquals(TurnoverRecordActivity.class, turnover.getClass());
        RecyclerView contracts = ((SwipeRecyclerView) turnover.findViewById(R.id.sv_list)).getRecyclerView();
        // The chosen mall's first page holds 15 contracts, and its buildings are listed as A座 and
        // B座.
        AppTestSupport.waitFor(() -> contracts.getAdapter().getItemCount() == 15);
        assertEquals(Arrays.asList("A座", "B座"), AppTestSupport.texts(turnover.findViewById(R.id.rv_all_building)));

        // Entry 0 finishes the menu without starting anything, which the null check confirms.
        tap(grid, 0);
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void returnButtonAndBackIconCloseTheMenu() {
        // A fresh menu is built for each id, and neither button starts another activity.
        for (int id : new int[]{R.id.btn_return, R.id.iv_base_left}) {
            Activity menu = Robolectric.buildActivity(MenuActivity.class,
                    new Intent(app, MenuActivity.class)).setup().get();
            menu.findViewById(id).performClick();
            assertTrue(menu.isFinishing());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
