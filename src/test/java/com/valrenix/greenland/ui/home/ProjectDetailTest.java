/*
 * Drives the project detail screens under Robolectric and checks each one against the report
 * endpoints, queried directly over HTTP for the same mall and day. open builds a screen from
 * intent extras, and answer fetches the JSON the screen should end up showing. The waitFor helpers
 * poll the screen's texts and list row counts until they equal a list built from those answers.
 * pickDate and the district picker trigger reloads, and assertFolds taps each section header to
 * check how it folds. setUp must run first, because the stored user id and today's date go into
 * both the screens' requests and the expected values.
 */
package com.valrenix.greenland.ui.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.home.activity.OpenProjectDetailActivity;
import com.valrenix.greenland.ui.home.activity.PreParaDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectDetailActivity;
import com.valrenix.greenland.utils.district.DistrictActivity;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.utils.SeverConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project's detail pages, open and preparing, their date picks and folds. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    /**
     * Parsed by fixed offsets in answer and pickDate, so it must stay in yyyy-MM-dd form.
     */
    private static final String PAST = "2016-01-15";
    /** Before mall 101's first lease began: nothing was owed yet. */
    private static final String BEFORE_OPENING = "2015-09-01";
    /**
     * Set in setUp and used as the day each screen loads before any date pick, so it must have the
     * same yyyy-MM-dd layout that answer slices.
     */
    private String today;

    @Before
    public void setUp() throws Exception {
        // Started before every test so that both the screen's first load and the direct requests
        // in answer reach a live backend.
        AppTestSupport.startBackend();
        // answer always sends userId "1", so the screen must be logged in as the same user for its
        // figures to match.
        new SharePref(RuntimeEnvironment.getApplication()).setStringValue("login_user_id", "1");
        today = DateFormatUtils.getTime(new Date());
    }

    /** Opens the screen with the extras the picker and Home put. */
    private static <T extends Activity> T open(Class<T> screen, int mallId, String name, Boolean isOpen) {
        // mallId goes in as an int extra, and pf_macket_flag is put with 0 on every screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("mall_id", mallId).putExtra("mall_name", name).putExtra("pf_macket_flag", 0);
        // Passing null leaves this extra out entirely; the Open and PrePara screens are opened
        // this way.
        if (isOpen != null) {
            intent.putExtra("find_open_build_flag", isOpen.booleanValue());
        }
        // setup() runs the lifecycle through resume, so the screen's first load has already
        // started when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The stand-in's answer to a project endpoint for this mall and day. */
    private static JsonObject answer(String endpoint, int mallId, String date) throws Exception {
        // Year and month are cut from the date by position, so "2016-01-15" sends year "2016" and
        // month "01".
        String data = "{\"userId\":\"1\",\"mallId\":\"" + mallId + "\",\"date\":\"" + date + "\",\"year\":\""
                + date.substring(0, 4) + "\",\"month\":\"" + date.substring(5, 7) + "\"}";
        Request request = new Request.Builder()
                .url(SeverConstants.SERVER_URL + "/enrolment_web/appCifi/report/" + endpoint + ".htm?data=" + data).build();
        // try-with-resources closes the response, and only the body's "data" object is returned.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** A value of the answer by its dotted path. */
    private static String get(JsonObject o, String path) {
        // The split uses an escaped dot because split takes a regex; "rentIncome.monthlyIncome"
        // descends into rentIncome and then reads monthlyIncome as a string.
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            o = o.getAsJsonObject(keys[i]);
        }
        return o.get(keys[keys.length - 1]).getAsString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the texts for the given ids in order, followed by "rows N" for the layout and floor
     * lists, so every expected list must end with those two entries.
     */
    private static List<String> shown(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        for (int id : new int[]{R.id.ytListView, R.id.floorListView}) {
            out.add("rows " + ((ListView) a.findViewById(id)).getAdapter().getCount());
        }
        return out;
    }

    private static void waitForShown(Activity a, List<String> expected, int... ids) throws Exception {
        // Polls until the shown values equal the expected ones.
        try {
            AppTestSupport.waitFor(() -> shown(a, ids).equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown(a, ids));
        }
    }

    /** Waits until every section of an open mall's page shows the four answers for the day. */
    private static void waitForOpenFigures(Activity a, int mallId, String date) throws Exception {
        // All four endpoints are queried with the same mall and date that the screen used.
        JsonObject head = answer("getProjectHeadData", mallId, date);
        JsonObject income = answer("getProjectIncomeData", mallId, date);
        JsonObject arrears = answer("getProjectArrearsData", mallId, date);
        JsonObject detail = answer("getProjectDetailData", mallId, date);
        // The order must follow the nine ids passed below and then the two row counts, eleven
        // entries in all.
        List<String> expected = Arrays.asList(get(head, "businessArea"), get(head, "rentPercent") + "%",
                get(income, "rentIncome.monthlyIncome"), get(income, "totalIncome.annualIncome"),
                "总金额：" + get(arrears, "arrearsTotal"), get(arrears, "totalArrears.arrears365Day"),
                get(detail, "turnoverData.turnover"), get(detail, "passengerFlowData.passengerFlow"),
                get(detail, "diversificationData.averageRent.fixed"),
                "rows " + detail.getAsJsonArray("layoutData").size(),
                "rows " + detail.getAsJsonObject("floorData").getAsJsonArray("floorList").size());
        waitForShown(a, expected, R.id.allOpenProSquareTxt, R.id.openProPspaceTxt, R.id.rentMonthTxt,
                R.id.totalYearTxt, R.id.allArrearsTxt, R.id.totalOverYearTxt, R.id.salesStrTxt,
                R.id.monthIpvaStrTxt, R.id.averageRentFixedtxt);
        // Checked once the figures are in, and only as a suffix, so any text in front of the rate
        // is not pinned down.
        assertTrue(text(a, R.id.kyTotalRateTxt).endsWith(get(detail, "floorData.openRateAll") + "%"));
    }

    /** Waits until a preparing mall's page shows its header and detail answers. */
    private static void waitForPreparingFigures(Activity a, int mallId, String date) throws Exception {
        // A preparing mall's page is built only from the head and detail answers.
        JsonObject head = answer("getProjectHeadData", mallId, date);
        JsonObject detail = answer("getProjectDetailData", mallId, date);
        // The floor list is expected to hold three rows whatever the answer contains; the layout
        // count comes from the answer.
        waitForShown(a, Arrays.asList(get(head, "businessArea"), get(head, "storeCount"), get(head, "rentPercent") + "%",
                "rows " + detail.getAsJsonArray("layoutData").size(), "rows 3"),
                R.id.allOpenProSquareTxt, R.id.allOpenProStoreTxt, R.id.openProPspaceTxt);
    }

    /** Picks the day, yyyy-MM-dd, in the title bar's date dialog. */
    private static void pickDate(Activity a, String day) {
        // Tapping the title bar's right text opens a DatePickerDialog, which is then read back as
        // the latest dialog.
        a.findViewById(R.id.tv_base_right).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so "2016-01-15" becomes updateDate(2016, 0, 15).
        dialog.updateDate(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8)));
        // Tapping the positive button runs the screen's date listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper makes the listener and the reload it starts run before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row is header, arrow and content id, in the order assertFolds indexes them.
     */
    private static final int[][] OPEN_SECTIONS = {
            {R.id.saleHeaderRLayout, R.id.projectSaleFoldIV, R.id.saleContentLayout},
            {R.id.klHeaderRLayout, R.id.klProjectFoldIV, R.id.klContentLayout},
            {R.id.ytHeaderRLayout, R.id.ytFoldIV, R.id.ytContentLayout},
            {R.id.pxzsbHeaderRLayout, R.id.pxzsbFoldIV, R.id.pxzsbContentLayout},
            {R.id.djHeaderRLayout, R.id.djFoldIV, R.id.djContentLayout},
            {R.id.floorHeaderRLayout, R.id.floorFoldIV, R.id.floorContentLayout}};
    private static final int[][] PREPARING_SECTIONS = {
            {R.id.ytHeaderRLayout, R.id.ytFoldIV, R.id.ytContentLayout},
            {R.id.fysjHeaderLayout, R.id.fysjFoldIV, R.id.fysjContentLayout},
            {R.id.floorHeaderRLayout, R.id.floorFoldIV, R.id.floorContentLayout}};

    /** A tap on a folded header shows its content and selects the arrow; the next tap folds it (floors may start open). */
    private static void assertFolds(Activity a, boolean floorsStartOpen, int[][] sections) {
        for (int[] s : sections) {
            // Only the floor section can start open, and only when the caller says so.
            boolean startsOpen = floorsStartOpen && s[0] == R.id.floorHeaderRLayout;
            // These are the states expected before each of three taps: a folded section is checked
            // as folded, open and folded, so it is tapped three times and ends opposite to how it
            // started.
            for (boolean open : new boolean[]{startsOpen, !startsOpen, startsOpen}) {
                assertEquals(open, a.findViewById(s[2]).getVisibility() == View.VISIBLE);
                assertEquals(open, a.findViewById(s[1]).isSelected());
                a.findViewById(s[0]).performClick();
            }
        }
    }

    @Test
    public void openMallDetailFillsEverySection() throws Exception {
        // Passing true puts find_open_build_flag, which selects the open-mall layout on this
        // screen.
        ProjectDetailActivity a = open(ProjectDetailActivity.class, 101, "绿洲广场", true);
        assertEquals("绿洲广场", text(a, R.id.tv_base_title));
        waitForOpenFigures(a, 101, today);
    }

    @Test
    public void preparingMallDetailShowsItsFigures() throws Exception {
        ProjectDetailActivity a = open(ProjectDetailActivity.class, 201, "滨江新城", false);
        assertEquals("滨江新城", text(a, R.id.tv_base_title));
        waitForPreparingFigures(a, 201, today);
    }

    @Test
    public void openProjectScreenTitlePicksAnotherMallAndReloads() throws Exception {
        OpenProjectDetailActivity a = open(OpenProjectDetailActivity.class, 101, "绿洲广场", null);
        waitForOpenFigures(a, 101, today);

        // Tapping the title asks DistrictActivity for a result, with 1002 as both the request code
        // and the formHomeFlag extra.
        a.findViewById(R.id.tv_base_title).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DistrictActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1002, asked.intent.getIntExtra("formHomeFlag", -1));
        assertEquals(1002, asked.requestCode);
        // The picker is built from the very intent the detail screen sent, and its first row is
        // clicked only after the list has children.
        DistrictActivity picker = Robolectric.buildActivity(DistrictActivity.class, asked.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.districtListView);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The picker's result code and intent are handed back to the detail screen by hand, as
        // onActivityResult.
        shadowOf(a).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The first picker row leads to this mall, whose figures are expected under id 102.
        assertEquals("北辰时代", text(a, R.id.tv_base_title));
        waitForOpenFigures(a, 102, today);
        // a later date pick reloads the picked mall
        pickDate(a, PAST);
        waitForOpenFigures(a, 102, PAST);
    }

    @Test
    public void openProjectScreenDatePickReloads() throws Exception {
        OpenProjectDetailActivity a = open(OpenProjectDetailActivity.class, 101, "绿洲广场", null);
        waitForOpenFigures(a, 101, today);

        pickDate(a, PAST);

        // The picked day replaces the date shown in the title bar's right text.
        assertEquals(PAST, text(a, R.id.tv_base_right));
        waitForOpenFigures(a, 101, PAST);
    }

    @Test
    public void openProjectScreenHidesThePieOnADayWithoutArrears() throws Exception {
        OpenProjectDetailActivity a = open(OpenProjectDetailActivity.class, 101, "绿洲广场", null);
        waitForOpenFigures(a, 101, today);
        // On today's date mall 101 has arrears, so the pie is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_piechart).getVisibility());

        pickDate(a, BEFORE_OPENING);

        waitForOpenFigures(a, 101, BEFORE_OPENING);
        // GONE, not merely INVISIBLE, is expected on the day without arrears.
        assertEquals(View.GONE, a.findViewById(R.id.rl_piechart).getVisibility());
    }

    @Test
    public void preparingProjectScreenShowsItsFiguresAndDatePickReloads() throws Exception {
        PreParaDetailActivity a = open(PreParaDetailActivity.class, 201, "滨江新城", null);
        assertEquals("滨江新城", text(a, R.id.tv_base_title));
        waitForPreparingFigures(a, 201, today);
        // After the first load the latest dialog is the loading dialog; the wait below makes sure
        // it has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !loading.isShowing());

        pickDate(a, PAST);

        // A preparing mall's figures stay the same on another day: the reload shows as the loading dialog.
        assertEquals(PAST, text(a, R.id.tv_base_right));
        // The same dialog object is still the latest, so the reload reuses it rather than creating
        // a new one.
        assertEquals(loading, ShadowDialog.getLatestDialog());
        AppTestSupport.waitFor(() -> !loading.isShowing());
        waitForPreparingFigures(a, 201, PAST);
    }

    @Test
    public void sectionHeadersFoldOnEveryDetailPage() throws Exception {
        // The screen opened from Home starts with the floor section open for both kinds of mall.
        assertFolds(open(ProjectDetailActivity.class, 101, "绿洲广场", true), true, OPEN_SECTIONS);
        assertFolds(open(ProjectDetailActivity.class, 201, "滨江新城", false), true, PREPARING_SECTIONS);
        assertFolds(open(OpenProjectDetailActivity.class, 101, "绿洲广场", null), false, OPEN_SECTIONS);
        // This screen's figures are waited for before folding is checked.
        PreParaDetailActivity a = open(PreParaDetailActivity.class, 201, "滨江新城", null);
        waitForPreparingFigures(a, 201, today);
        assertFolds(a, false, PREPARING_SECTIONS);
    }
}
