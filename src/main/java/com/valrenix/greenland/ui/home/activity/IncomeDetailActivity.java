/*
 * Lists per-mall income figures for one income type, with a tab for the current month and a tab
 * for the current year. onCreate reads the type and date extras, sets the title and column label
 * for that type, wires up the tabs and list, and sends one request. The response callback appends
 * the returned rows to dataList and gives that list to the adapter. Switching tabs sends no new
 * request; it only restyles the headers and sets a flag on the adapter. Tapping a row opens
 * ProjectIncomeDetailActivity for that mall with the same type.
 */
package com.valrenix.greenland.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.IncomeDetailAdapter;
import com.valrenix.greenland.ui.home.beans.IncomeDetailResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IncomeDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlCurrentMonth;
    private RelativeLayout mRlCurrentYear;
    private TextView mTvCurrentMonth;
    private TextView mTvCurrentYear;
    private View lineCurrentMonth;
    private View lineCurrentYear;

    private TextView mTvIncomeType;
    private ListView mLvAllData;
    private IncomeDetailAdapter mAdapter;

    private HomeLogic mQuestLogic;

    /**
     * Both are overwritten in initIntent by the extras, which are null when absent; initView calls
     * type.equals, so callers must supply income_type.
     */
    private String type = "";
    private String date = "";
    /**
     * Appended to and never cleared; this works because the request is sent only once, from
     * onCreate.
     */
    private List<IncomeDetailResp.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftImgBg(R.mipmap.back_white);

        // Must run first, because initView reads type and initData reads type and date.
        initIntent();
        initView();
        initEvent();
        // Runs last so that mAdapter, created in initView, exists before the response callback
        // uses it.
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getStringExtra("income_type");
        date = intent.getStringExtra("home_date_change");
    }

    private void initData() {
        showLoadingDialog("");
        mQuestLogic = new HomeLogic(IncomeDetailActivity.this, new HomePagerCallBack() {

            @Override
            public void onSysError(String msg) {
                dismissLoadingDialog();
                showShortToast(msg);
            }

            @Override
            public void getIncomeDataSuccess(IncomeDetailResp resp) {
                super.getIncomeDataSuccess(resp);
                dismissLoadingDialog();


                // A null list leaves the adapter untouched, so the screen stays empty once the
                // dialog closes.
                if (resp.getData().getDataList()!=null){
                    dataList.addAll(resp.getData().getDataList());
                    mAdapter.setmDataList(dataList);
                }
            }

            @Override
            public void getIncomeDataFail(String msg) {
                super.getIncomeDataFail(msg);
                dismissLoadingDialog();
                showShortToast(msg);
            }
        });

        // Type and date are serialized as one JSON object and appended as the data query
        // parameter; key order in that JSON follows the HashMap and is not fixed.
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("type", type);
        reqParams.put("date", date);
        String req = GsonHelp.objectToJsonString(reqParams);
        String action = "/enrolment_web/appCifi/report/all/rentMoney.htm?data=" + req;
        mQuestLogic.getIncomeData(action);
    }

    private void initView() {
        mRlCurrentMonth = (RelativeLayout) findViewById(R.id.rl_current_month);
        mRlCurrentYear = (RelativeLayout) findViewById(R.id.rl_current_year);

        mTvCurrentMonth = (TextView) findViewById(R.id.tv_current_month);
        mTvCurrentYear = (TextView) findViewById(R.id.tv_current_year);

        lineCurrentMonth = (View) findViewById(R.id.line_current_month);
        lineCurrentYear = (View) findViewById(R.id.line_current_year);

        mTvIncomeType = (TextView) findViewById(R.id.tv_income_type);
        mLvAllData = (ListView) findViewById(R.id.lv_all_data);
        mLvAllData.setDividerHeight(0);
        mAdapter = new IncomeDetailAdapter(this);
        mLvAllData.setAdapter(mAdapter);

        // Only "1", "2" and "3" set a title and label; any other type keeps the layout's defaults
        // and still sends the request.
        if (type.equals("1")) {
            setTitleTxt("租金");
            mTvIncomeType.setText("租金收入(万元)");
        } else if (type.equals("2")) {
            setTitleTxt("物业管理费");
            mTvIncomeType.setText("物管(万元)");
        } else if (type.equals("3")) {
            setTitleTxt("其他费用");
            mTvIncomeType.setText("其他收入(万元)");
        }
    }

    private void initEvent() {
        mRlCurrentMonth.setOnClickListener(this);
        mRlCurrentYear.setOnClickListener(this);

        // Forwards the tapped mall together with the current type, so the next screen shows the
        // same income category; position indexes dataList directly.
        mLvAllData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IncomeDetailActivity.this, ProjectIncomeDetailActivity.class);
                intent.putExtra("mall_id", dataList.get(position).getMallId());
                intent.putExtra("income_type", type);
                intent.putExtra("mall_name", dataList.get(position).getMallName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_current_month:
                resetTab(0);
                // true selects the month view; the year tab below passes false. The data is not
                // reloaded.
                mAdapter.setShowCurrentMonthData(true);
                break;
            case R.id.rl_current_year:
                resetTab(1);
                mAdapter.setShowCurrentMonthData(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * Greys both tabs and hides both underlines before highlighting the chosen one, so at most one
     * is marked. For example, resetTab(1) ends with the year text red and its line visible; any
     * position other than 0 or 1 leaves neither tab marked.
     */
    private void resetTab(int position) {
        mTvCurrentMonth.setTextColor(getResources().getColor(R.color.grey600));
        lineCurrentMonth.setVisibility(View.GONE);
        mTvCurrentYear.setTextColor(getResources().getColor(R.color.grey600));
        lineCurrentYear.setVisibility(View.GONE);

        switch (position) {
            case 0:
                mTvCurrentMonth.setTextColor(getResources().getColor(R.color.general_red));
                lineCurrentMonth.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvCurrentYear.setTextColor(getResources().getColor(R.color.general_red));
                lineCurrentYear.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
