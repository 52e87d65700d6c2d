/*
 * Lists one mall's overdue-rent records page by page in a SwipeRecyclerView, and shows a centred
 * popup with a record's details when its row is tapped. mAllListData is the same list object the
 * adapter holds, so getDataList asks for the current page, the callback in initLogic ends the pull
 * animation and updateView fills that list in place. page, isRefresh and totalPage are shared by
 * the listeners and the callbacks. A load-more request moves page forward first, and a failure
 * moves it back. While the popup shows, dispatchTouchEvent keeps touches away from the list
 * underneath.
 */
package com.valrenix.greenland.ui.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.HeaderAndFooter.OnItemClickListener;
import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.apprepushlibrary.PullToLoad.OnLoadListener;
import com.valrenix.apprepushlibrary.PullToRefresh.OnRefreshListener;
import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.ProjectArrarageListAdapter;
import com.valrenix.greenland.ui.home.beans.ProjectArrarageListResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目欠租概况详情
 */
public class ProjectArrarageDetailActivity extends BaseActivity{
    private SwipeRecyclerView mSwipeRecyclerView;// 控件
    private ProjectArrarageListAdapter mAdapter;// 适配器
    private HomeLogic mLogicData;// 逻辑类
    private String mallId = "";//传递过来的商圈id
    private String mallName = "";//传递过来的商圈名称
    /**
     * This same instance is given to the adapter in initView, so it must only be changed in place
     * with clear or addAll, never reassigned.
     */
    private List<ProjectArrarageListResp.DataBean.ArrearageListBean> mAllListData = new ArrayList<>();
    /**
     * Tells the callbacks which kind of request just ended: it is passed to pullComplete, decides
     * whether a failure moves page back, and decides whether updateView clears the list.
     */
    private boolean isRefresh = false;//刷新标识
    /**
     * 1-based; after each success it is replaced by the server's curPageIndex.
     */
    private int page = 1;//默认加载第一页
    private int totalPage = 0;//总页数
    /**
     * Holds the popup currently open; the close button sets it to null, and dispatchTouchEvent and
     * onDestroy check it.
     */
    private PopupWindow popupWindow;//弹出窗口

    @Override
    protected int getContentViewId() {
        return R.layout.activity_project_arrarage_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftImgBg(R.mipmap.back_white);
        mallId = getIntent().getStringExtra("mall_id");
        mallName = getIntent().getStringExtra("mall_name");
        setTitleTxt(mallName);
        initView();
        initLogic();
        initEvent();
        // The first load runs with isRefresh false, so in the callbacks it takes the load-more
        // path and its rows are appended to the empty list.
        showLoadingDialog("");
        getDataList();
    }

    private void initView() {
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.sv_project_arrarage);
        // With pull-down disabled, the screen pages only by loading more at the bottom of the
        // list.
        mSwipeRecyclerView.setRefreshEnable(false);//禁止下拉刷新
        mAdapter = new ProjectArrarageListAdapter(this,mAllListData);
        mSwipeRecyclerView.setAdapter(mAdapter);
    }

    private void initLogic() {
        mLogicData = new HomeLogic(this, new HomePagerCallBack() {
            /**
             * 系统错误 回调
             * 接口请求错误
             */
            @Override
            public void onSysError(String msg) {
                dismissLoadingDialog();
                // Passing isRefresh ends whichever spinner, refresh or load, started this request.
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                // A failed load-more takes back the step made before sending it: asking for page 3
                // and failing returns page to 2, so the next load asks for 3 again.
                if (!isRefresh) page--;
                showShortToast(msg);
            }

            /**
             * 获取数据成功
             */
            @Override
            public void getProjectArrarageDataSuccess(ProjectArrarageListResp resp) {
                super.getProjectArrarageDataSuccess(resp);
                dismissLoadingDialog();
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                updateView(resp);
            }

            @Override
            public void getProjectArrarageDataFail(String msg) {
                super.getProjectArrarageDataFail(msg);
                dismissLoadingDialog();
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                if (!isRefresh) page--;
                showShortToast(msg);
            }
        });
    }

    private void initEvent() {
        //刷新监听
        mSwipeRecyclerView.getRecyclerView().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // The request is posted to the main thread one second later; the listener runs on
                // the UI thread, so the new Handler uses that looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        page = 1;
                        getDataList();
                    }
                }, 1000);
            }
        });
        //加载监听
        mSwipeRecyclerView.getRecyclerView().setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = false;
                        // page is advanced before the request. On success, updateView replaces it
                        // with the server's curPageIndex; on failure it is stepped back.
                        page++;
                        // The request is sent with the page number already moved forward.
                        getDataList();
                    }
                }, 1000);
            }
        });
        //条目点击监听
        mSwipeRecyclerView.getRecyclerView().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes mAllListData directly, so rows must map one-to-one onto
                // that list.
                showPopupWindow(mSwipeRecyclerView,mAllListData.get(position));
            }
        });
    }

    /**
     * 请求项目欠租概况详情数据
     */
    private void getDataList() {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("mallId", mallId);//商场编号
        // Each page asks for 15 records; the server's reply sets the page count.
        reqParams.put("pageLimit", "15");//每页显示的记录条数
        reqParams.put("curPageIndex", page+"");//页数
        String data = GsonHelp.objectToJsonString(reqParams);
        mLogicData.getProjectArrarageDetailData("/enrolment_web/appCifi/report/project/arrarageInfo.htm?data="+data);
    }

    /**
     * 更新列表
     */
    private void updateView(ProjectArrarageListResp resp) {
        mSwipeRecyclerView.setVisibility(View.VISIBLE);
        if (isRefresh) {
            // Only a refresh clears the list; loads append to it, so the list grows by one page
            // per successful load.
            mAllListData.clear();//刷新则清空数据
        }
        // Both page values arrive as strings; parseInt throws on a null or non-numeric value.
        totalPage = Integer.parseInt(resp.getData().getPages());
        page = Integer.parseInt(resp.getData().getCurPageIndex());
        mAllListData.addAll(resp.getData().getArrearageList());
        //判断是否全部加载完成
        if(page >= totalPage){
            // If the server reports 3 pages and page 3 has just loaded, 3 >= 3 ends loading. A
            // reply with 0 pages also ends it, since 1 >= 0.
            mSwipeRecyclerView.getRecyclerView().setNoMore(true);
        } else {
            mSwipeRecyclerView.getRecyclerView().setNoMore(false);
        }
        if(mAllListData.size() == 0) {
            //显示暂无数据区域,隐藏加载数据区域
            mSwipeRecyclerView.setNoDataViewVisible(true);
            // With no rows at all, the empty view replaces the load footer; otherwise the footer
            // is shown again.
            mSwipeRecyclerView.getRecyclerView().setLoadViewVisible(false);
        } else {
            mSwipeRecyclerView.setNoDataViewVisible(false);
            mSwipeRecyclerView.getRecyclerView().setLoadViewVisible(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 返回
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * 条目点击弹出窗口
     */
    private void showPopupWindow(View parent, ProjectArrarageListResp.DataBean.ArrearageListBean bean) {
        // 加载布局
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_project_arrarage_layout, null,false);
        // A new popup is built on each tap, and the field now refers to it.
        popupWindow = new PopupWindow(view);
        // Called with 0.2f here and with 1.0f in onDismiss, so each open is paired with a restore
        // whenever the popup closes.
        CommonUtils.setWindow(this, 0.2f);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animshow));//开启动画

        TextView tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        TextView tv_hetong = (TextView) view.findViewById(R.id.pop_tv_hetong);
        TextView tv_seller_name = (TextView) view.findViewById(R.id.pop_tv_seller_name);
        TextView tv_fee_type = (TextView) view.findViewById(R.id.pop_tv_fee_type);
        TextView tv_race_date = (TextView) view.findViewById(R.id.pop_tv_racedate);
        TextView tv_time = (TextView) view.findViewById(R.id.pop_tv_time);
        TextView tv_receivalbe_money = (TextView) view.findViewById(R.id.pop_tv_receivable_money);
        TextView tv_arrarage_money = (TextView) view.findViewById(R.id.pop_tv_arrarage_money);
        TextView tv_arrarage_day = (TextView) view.findViewById(R.id.pop_tv_arrarage_day);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);

        //设置数据
        tv_project_name.setText(bean.getMallName());
        tv_hetong.setText(bean.getContNo());
        tv_seller_name.setText(bean.getCompanyName());
        tv_fee_type.setText(bean.getFeeType());
        tv_race_date.setText(bean.getRaceDate());
        tv_time.setText(bean.getAccountBegin()+"-"+bean.getAccountEnd());
        tv_receivalbe_money.setText(bean.getReceivableMoney());
        tv_arrarage_money.setText(bean.getArrearageMoney());
        tv_arrarage_day.setText(bean.getArrearageDays());

        // 设置PopupWindow的宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not dismissed by outside touches, so only the close text closes it;
        // the Back key goes to the screen underneath.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);//点击空白区域不消失
        // 设置背景颜色透明 popup外部点击回退键才有效
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 防止虚拟软件键盘被弹出菜单遮住
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置显示弹出菜单时输入法的模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 在指定位置显示PopupWindow
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        //关闭点击事件
        tv_close.setOnClickListener(new View.OnClickListener() {
            // Clearing the field after dismiss lets dispatchTouchEvent pass touches to the screen
            // again; the dismiss listener then restores the window value.
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindow(ProjectArrarageDetailActivity.this, 1.0f);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch on the screen while the popup shows. The popup has its
        // own window, so its close button still gets touches.
        if (null != popupWindow && popupWindow.isShowing()) {//true表示不执行派发事件，接着弹窗和其内部view做相应的事件
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The popup isn't focusable, so Back finishes the screen under it: it closes with it.
        if (popupWindow != null) {
            // Dismissing here also fires the dismiss listener, which restores the window value
            // before the screen is destroyed.
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
