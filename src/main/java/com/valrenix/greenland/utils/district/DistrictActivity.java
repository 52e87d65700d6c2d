/*
 * Lets the user pick a mall project from a list fetched from the server and sorted alphabetically,
 * with a side letter bar for jumping between groups. onCreate reads the caller's formHomeFlag and
 * starts the request. The ReqCall callback turns each returned item into a CtityBeans, sorts the
 * list, builds the side-bar letters and hands the list to the adapter. A row click then opens a
 * project detail screen, returns the choice to the caller, or opens turnover entry, depending on
 * formHomeFlag.
 */
package com.valrenix.greenland.utils.district;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.activity.OpenProjectDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectDetailActivity;
import com.valrenix.greenland.ui.menu.activity.TurnoverRecordActivity;
import com.valrenix.greenland.utils.district.callback.DistrictCallBack;
import com.valrenix.greenland.utils.district.logic.DistrictLogic;
import com.valrenix.okhttplib.okhttp.GsonHelp;
import com.valrenix.okhttplib.utils.view.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DistrictActivity extends BaseActivity {
    private RecyclerView districtListView;
    private WaveSideBar disWaveSideBar;
    private DistrictLogic mDistrictLogic;
    private List<CtityBeans> mDataList = new ArrayList<>();
    private DistrictAdapter adapter;
    /**
     * Stays -1 when the caller passes no flag, which selects the turnover-entry path on item
     * click.
     */
    private int formHomeFlag = -1;
    private ArrayList<String> barIndexList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_district;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftImgBg(R.mipmap.back_white);
        setTitleTxt("项目选择");

        formHomeFlag = getIntent().getIntExtra("formHomeFlag", -1);
        // The success callback uses the adapter and side bar that initView creates, so the
        // response must be delivered after initView has run.
        initData();
        initView();
    }

    @Override
    protected void onTitleTxtClick() {
        super.onTitleTxtClick();
    }

    private void initView() {
        districtListView = (RecyclerView) findViewById(R.id.districtListView);
        districtListView.setLayoutManager(new LinearLayoutManager(this));
        disWaveSideBar = (WaveSideBar) findViewById(R.id.disWaveSideBar);
        adapter = new DistrictAdapter(this.mContext);
        districtListView.setAdapter(adapter);

        //设置索引条字母框的偏移量
        disWaveSideBar.setMaxOffset(20);

        // 点击事件：点击右侧WaveSideBar可以滑动RecyclerView
        disWaveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {

                // 查找第一个出现该字母的位置
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) districtListView.getLayoutManager())
                                .scrollToPositionWithOffset(i, 0);   // 滑动到 i 的位置
                        return;
                    }
                }
            }
        });

        // 点击事件
        adapter.setmOnItemClickListener(new DistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter shows mallName, but the extras carry the stored short name.
                String mall_name = mDataList.get(position).getName();
                int mall_id = mDataList.get(position).getMallId();
                // mallType must be a decimal integer string, or parseInt throws
                // NumberFormatException inside the click handler.
                int pf_macket_flag = Integer.parseInt(mDataList.get(position).getMallType());

                boolean find_open_build_flag = false;
                // stat was built with +"", so it is never null and equals cannot throw.
                if (mDataList.get(position).getStat().equals("2")){//在营项目
                    find_open_build_flag = true;
                }else {
                    find_open_build_flag = false;
                }

                Intent intent;

                //项目列表选择跳转项目详情
                if(formHomeFlag != -1){
                    switch (formHomeFlag) {
                        case 1001:
                            // Flag 1001 starts the project detail screen directly, passing the
                            // in-operation flag and mall type, then closes the picker.
                            intent = new Intent(mContext, ProjectDetailActivity.class)
                                    .putExtra("mall_name", mall_name)
                                    .putExtra("mall_id", mall_id)
                                    .putExtra("find_open_build_flag",find_open_build_flag)
                                    .putExtra("pf_macket_flag",pf_macket_flag);
                            mContext.startActivity(intent);
                            DistrictActivity.this.finish();

                            break;
                        case 1002:
                            // Flag 1002 starts nothing: the intent only carries the chosen mall
                            // back to the caller through setResult.
                            intent = new Intent(mContext, OpenProjectDetailActivity.class)
                                    .putExtra("mall_name", mall_name)
                                    .putExtra("mall_id", mall_id);
                            setResult(RESULT_OK, intent);
                            DistrictActivity.this.finish();

                            break;
                        // Any other flag value leaves the picker open and does nothing.
                        default:
                            break;
                    }
                }else {
                    //跳转营业额录入页面
                    if (mDataList != null && mDataList.size() != 0) {
                        intent = new Intent(mContext, TurnoverRecordActivity.class)
                                .putExtra("mall_name", mDataList.get(position).getName())
                                .putExtra("mall_id", mDataList.get(position).getMallId());
                        startActivity(intent);
                        DistrictActivity.this.finish();
                    }
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initData() {
        showLoadingDialog("");
        // ReqCall is an inner class, so its callbacks write into this activity's list, adapter and
        // side bar.
        mDistrictLogic = new DistrictLogic(this, new ReqCall());
        HashMap<String, String> reqParams = new HashMap<>();
        SharePref share = new SharePref(mContext);
        // The logged-in user id comes from shared preferences and is sent as the data query
        // parameter, serialised as a JSON object.
        reqParams.put("userId", share.getStringValue("login_user_id"));
        String data = GsonHelp.objectToJsonString(reqParams);
        String url = "/enrolment_web/appCifi/report/getMallList.htm?data=" + data;
        mDistrictLogic.getChooseProjectListQuest(url);
    }

    class ReqCall extends DistrictCallBack{
        @Override
        public void getChooseProjectListFailed(String msg) {
            super.getChooseProjectListFailed(msg);
            // On failure only the dialog is closed, and the list stays as it was.
            dismissLoadingDialog();
        }

        @Override
        public void getChooseProjectListSuccess(ChooseProjectListResp resp) {
            super.getChooseProjectListSuccess(resp);
            dismissLoadingDialog();
            // With null data nothing is added, but sorting and the adapter update still run on the
            // existing list.
            if (resp.getData() != null){
                for (ChooseProjectListResp.DataBean m: resp.getData()){
                    // The stored name is the short name, but the list shows mallName. mallId must
                    // parse as an int. Appending "" turns a missing (null) stat into the text "null".
                    CtityBeans cb = new CtityBeans(m.getShortName(), m.getMallCode(), m.getMallName(),
                            m.getStat()+"", Integer.parseInt(m.getMallId()), m.getMallType());
                    mDataList.add(cb);
                }
            }

            // Uses CtityBeans.compareTo: lettered entries are ordered by pinyin, then all "#"
            // entries.
            Collections.sort(mDataList);

            //展示右边快速索引
            if (!mDataList.isEmpty()){
                resetWaveBarIndex(mDataList);
            }
            // The adapter copies the list in this same order, so a clicked position also indexes
            // mDataList.
            adapter.setmDataList(mDataList);
        }
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    //重置右边 快速索引字母集合
    private void resetWaveBarIndex(List<CtityBeans> list) {
        // Collects each index once, in list order. The list is sorted, so the letters come out
        // ascending with "#" last.
        for (CtityBeans cb : list) {
            if (!barIndexList.contains(cb.getIndex())) {
                barIndexList.add(cb.getIndex());
            }
        }

        // 若数据中有“#”项，将其移到首位
        if (barIndexList.contains("#")) {
            barIndexList.remove("#");
            barIndexList.add(0, "#");
        }
        disWaveSideBar.setIndexItems(barIndexList.toArray(new String[barIndexList.size()]));
    }
}
