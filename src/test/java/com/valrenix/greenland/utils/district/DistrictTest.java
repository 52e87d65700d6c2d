/*
 * Robolectric tests of DistrictActivity, the mall picker. open starts it and waits until all eight
 * malls are in the adapter and some rows are laid out; row then finds a laid-out row by a mall
 * name among its texts. The formHomeFlag extra chooses what a tap does: 1001 opens
 * ProjectDetailActivity, 1002 returns the mall as the activity result, and no extra opens
 * TurnoverRecordActivity. LEGACY graphics mode lets the last test read back from ShadowCanvas the
 * letters WaveSideBar draws, with each letter's y, and touch those points to scroll the list.
 */
package com.valrenix.greenland.utils.district;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.home.activity.ProjectDetailActivity;
import com.valrenix.greenland.ui.menu.activity.TurnoverRecordActivity;
import com.valrenix.okhttplib.utils.view.WaveSideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project picker; LEGACY graphics so the side bar's drawn letters can be read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DistrictTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
    }

    private static DistrictActivity open(Intent intent) throws Exception {
        DistrictActivity picker = Robolectric.buildActivity(DistrictActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.districtListView);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 0);
        return picker;
    }

    private static Intent from(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictActivity.class);
        // A flag of 0 adds no extra at all, so the picker sees a missing formHomeFlag, not a flag
        // equal to 0.
        return flag == 0 ? intent : intent.putExtra("formHomeFlag", flag);
    }

    /** The row of the mall with this name, laid out on screen. */
    private static View row(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.districtListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // Only rows laid out on screen are searched, so a mall scrolled out of view fails here
        // too.
        throw new AssertionError(name + " not on screen");
    }

    @Test
    public void homeTitlePickerOpensTheTappedMallsDetail() throws Exception {
        DistrictActivity picker = open(from(1001));

        row(picker, "北辰时代购物中心").performClick();

        assertTrue(picker.isFinishing());
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof ProjectDetailActivity);
        // The title shows the short name 北辰时代 while the row shows the full mall name; the mall id
        // passed on is 102.
        assertEquals("北辰时代", ((TextView) detail.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals(102, detail.getIntent().getIntExtra("mall_id", -1));
        assertTrue(detail.getIntent().getBooleanExtra("find_open_build_flag", false));
    }

    @Test
    public void flag1002ReturnsTheChoiceAndNoFlagOpensTurnoverEntry() throws Exception {
        DistrictActivity picker = open(from(1002));
        row(picker, "绿洲国际广场").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(101, shadowOf(picker).getResultIntent().getIntExtra("mall_id", -1));
        assertEquals("绿洲广场", shadowOf(picker).getResultIntent().getStringExtra("mall_name"));
        // In the 1002 case the picker only sets a result and finishes, starting no screen.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(picker.isFinishing());

        picker = open(from(0));
        row(picker, "绿洲国际广场").performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(TurnoverRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("mall_id", -1));
        assertEquals("绿洲广场", next.getStringExtra("mall_name"));
    }

    @Test
    public void aPreparingMallOpensAsPreparing() throws Exception {
        DistrictActivity picker = open(from(1001));
        row(picker, "滨江新城商业中心").performClick();
        // The default given to getBooleanExtra is true, so the check fails when the flag is
        // missing, not only when it is true.
        assertFalse(shadowOf(picker).getNextStartedActivity().getBooleanExtra("find_open_build_flag", true));
    }

    @Test
    public void mallsSortByPinyinWithHashLastAndTheBarScrollsToALetter() throws Exception {
        DistrictActivity picker = open(from(1001));
        RecyclerView list = picker.findViewById(R.id.districtListView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound to a fresh holder, so rows off screen are read as well as
            // laid-out ones.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(String.join(" ", AppTestSupport.texts(holder.itemView)));
        }
        // Expected order: by first pinyin letter, with a letter header only on the first row of a
        // group (滨江新城商业中心 follows B without one), and the name starting with a digit under # at
        // the end.
        assertEquals(Arrays.asList("B 北辰时代购物中心", "滨江新城商业中心", "C 澄湖五金机电城", "H 华美家居博览中心",
                "L 绿洲国际广场", "X 星河汽配城", "Y 云杉里生活广场", "# 7号建材市场"), rows);

        WaveSideBar bar = picker.findViewById(R.id.disWaveSideBar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            letters.add(drawn.getDrawnTextEvent(i).text);
        }
        assertEquals(Arrays.asList("#", "B", "C", "H", "L", "X", "Y"), letters); // the bar puts "#" first

        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // Event 0 is #, so touching its y must scroll to the last row, position 7; event 2 is C,
        // which must put row 2, the C header, first on screen.
        touch(bar, drawn.getDrawnTextEvent(0).y);
        assertEquals(7, lm.findLastVisibleItemPosition());
        touch(bar, drawn.getDrawnTextEvent(2).y);
        assertEquals(2, lm.findFirstVisibleItemPosition());
        assertEquals("C", AppTestSupport.texts(list.getChildAt(0)).get(0));
    }

    private static void touch(View bar, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same moment form a tap at x 10 and the drawn baseline y of the
        // letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        AppTestSupport.waitFor(() -> true);
    }
}
