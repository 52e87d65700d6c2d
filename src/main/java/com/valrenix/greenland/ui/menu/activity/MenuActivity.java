/*
 * Shows a grid of feature entries and opens the matching screen when one is tapped. onCreate
 * builds the views, then the item list, then the listeners. The list built in initMenuData is both
 * handed to MenuAdapter and indexed by tap position, so the two must stay in the same order. A tap
 * on an open item either closes this screen, for the home entry, or starts the activity class the
 * item carries; a closed item only shows a toast.
 */
package com.valrenix.greenland.ui.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.menu.adapter.MenuAdapter;
import com.valrenix.greenland.ui.menu.beans.GridItem;
import com.valrenix.greenland.utils.ToastUtils;
import com.valrenix.greenland.utils.district.DistrictActivity;
import com.valrenix.okhttplib.utils.PdmLog;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {

    private GridView menuGridView;
    private MenuAdapter menuAdapter;
    private List<GridItem> menuDatas;
    private TextView mTvBcakHome;
    private String[] nameStr = new String[]{"项目", "招商计划", "绩效平台", "平面图", "网批", "客流", "商家库"};


    private List<Class> classes = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_metting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleTxt("所有功能");
        setLeftImgBg(R.mipmap.back_white);
        // initView must run first: initMenuData hands its list to menuAdapter, and initEvent
        // attaches listeners to views that initView looks up.
        initView();
        initMenuData();
        initEvent();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    private void initView() {
        menuGridView = (GridView) findViewById(R.id.menuGridView);
        menuGridView.setSelector(getResources().getDrawable(R.drawable.gridview_selector));

        menuAdapter = new MenuAdapter(mContext);
        menuGridView.setAdapter(menuAdapter);

        mTvBcakHome = (TextView) findViewById(R.id.btn_return);
    }

    private void initMenuData() {
        menuDatas = new ArrayList<GridItem>();
        PdmLog.d(nameStr.length + "");
        // The home entry carries a null class; the click handler catches it by its name before any
        // Intent is built.
        menuDatas.add(new GridItem(true, R.mipmap.icon_business_project, "首页", null));
        menuDatas.add(new GridItem(true, R.mipmap.icon_persalset, "个人中心", PersonSettingActivity.class));
        // Started with no formHomeFlag, the picker opens turnover entry for the mall tapped.
        menuDatas.add(new GridItem(true, R.mipmap.icon_canclder, "营业额录入", DistrictActivity.class));
        if (menuDatas != null) {
            menuAdapter.setMenuDatas(menuDatas);
        }
    }

    private void initEvent() {
        mTvBcakHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                GridItem menuItem = menuDatas.get(position);
                if (menuItem.isOpen) {
                    // Matched on the literal label, so changing the home entry's text above
                    // without changing it here would pass its null class to the Intent.
                    if (menuItem.name.equals("首页")) {
                        finish();
                    } else {
                        startActivity(new Intent(MenuActivity.this, menuItem.clazz));
                    }
                } else {
                    // Every item added in initMenuData is open, so this branch only runs for an
                    // item added with false.
                    ToastUtils.showToast("该功能正在开发中");
                }
            }
        });
    }
}
