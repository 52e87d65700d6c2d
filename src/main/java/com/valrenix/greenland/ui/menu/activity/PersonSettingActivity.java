/*
 * Personal center screen: it shows the stored user name and position, checks for a newer app
 * version, and offers a logout dialog. A tap on the update row shows a loading dialog and sends a
 * version request through HomeLogic. The reply comes back on homePagerCallBack, which dismisses
 * the dialog and, when the server says an update exists, hands the download URL to AppUpdate as a
 * forced or normal update. Confirming logout clears Constant.mLoginInfo, asks GlApplication to
 * clear its activities and log out, and then opens LoginActivity.
 */
package com.valrenix.greenland.ui.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.appupdatelib.AppUpdate;
import com.valrenix.greenland.GlApplication;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.beans.AppUpResq;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.ui.login.activity.LoginActivity;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.Constant;
import com.valrenix.greenland.utils.ToastUtils;
import com.valrenix.greenland.utils.view.CircleImage;
import com.valrenix.okhttplib.okhttp.GsonHelp;
import com.valrenix.okhttplib.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonSettingActivity extends BaseActivity implements View.OnClickListener {

    private CircleImage mIconHead;
    private TextView mTvPosition;
    private TextView mTvRealName;
    private RelativeLayout mRlResetPwd;
    private RelativeLayout mRlCheckUpdate;
    private RelativeLayout mRlAccountExit;
    private AppUpdate app;
    private HomeLogic mGetAppUpdateLogic;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates the rows and the update helpers that initEvent and the
        // click handlers use.
        initView();
        initDataView();
        initEvent();
    }

    private void initView(){
        setTitleTxt("个人中心");
        setLeftImgBg(R.mipmap.back_white);

        mIconHead = (CircleImage) findViewById(R.id.iv_userheader);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mTvRealName = (TextView) findViewById(R.id.tv_realname);
        mRlResetPwd = (RelativeLayout) findViewById(R.id.rl_resetpwd);
        mRlCheckUpdate = (RelativeLayout) findViewById(R.id.rl_account_gengxing);
        mRlAccountExit = (RelativeLayout) findViewById(R.id.rl_account_exit);

        // The second argument is built from the runtime package name, so a package of
        // com.example.app yields com.example.app.provider.
        app = new AppUpdate(this, Constant.appName, getPackageName() + ".provider");
        // homePagerCallBack is a field initializer, so it is already set when onCreate runs and
        // the reference passed here is not null.
        mGetAppUpdateLogic = new HomeLogic(this, homePagerCallBack);
    }

    private void initDataView() {
        // Read through SharePref by key; a null or empty value leaves the layout's own text in
        // place.
        String username = new SharePref(mContext).getStringValue("login_user_name");
        String usertype = new SharePref(mContext).getStringValue("login_user_position");

        if (!StringUtil.isEmpty(username))
            mTvRealName.setText(username);
        if (!StringUtil.isEmpty(usertype))
            mTvPosition.setText(usertype);
    }

    private void initEvent(){
        mRlAccountExit.setOnClickListener(this);
        mRlResetPwd.setOnClickListener(this);
        mRlCheckUpdate.setOnClickListener(this);
    }

    private void getAppUpdateQuest() {
        // Every callback path below dismisses this dialog, so any new path added to
        // homePagerCallBack must dismiss it too.
        showLoadingDialog("");
        // The data parameter is the JSON from getParam, holding the keys device, always android,
        // and versionNo, the installed version name.
        mGetAppUpdateLogic.getAppUpdateReq("/enrolment_web/app/report/getNewVersion.htm?data=" + getParam());
    }

    private String getParam() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("device", "android");
        param.put("versionNo", CommonUtils.getAppVersionName(this));
        return GsonHelp.objectToJsonString(param);
    }

    private HomePagerCallBack homePagerCallBack = new HomePagerCallBack() {
        @Override
        public void onSysError(String msg) {
            // A failed request only closes the loading dialog; no message reaches the user.
            dismissLoadingDialog();
        }

        @Override
        public void doGetAppUpdateDataSuccess(AppUpResq resp) {
            super.doGetAppUpdateDataSuccess(resp);
            dismissLoadingDialog();
            // Only the exact string "true" counts as an update; any other value, "TRUE" included,
            // shows the already-latest toast.
            if (resp.getData().getNewVersion().getIsUpdate().equals("true")) {
                String isforce = resp.getData().getNewVersion().getIsForceUpdate();
                String url = resp.getData().getNewVersion().getDownloadUrl();
                showUpdateDialog(isforce, url);
            } else {
                showShortToast("当前已是最新版本");
            }
        }

        @Override
        public void doGetAppUpdateDataFailed(String errorMsg) {
            super.doGetAppUpdateDataFailed(errorMsg);
            dismissLoadingDialog();
        }
    };

    private void showUpdateDialog(String type, String installurl) {
        // Same exact-string rule: "true" forces the update, and any other value gives the normal
        // one.
        if (type.equals("true")) {
            app.forceUpate("版本更新", "", installurl);
        } else {
            app.normalUpdate("版本更新", "", installurl);
        }
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_account_gengxing:
                getAppUpdateQuest();
                break;
            case R.id.rl_account_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //获取view
        View view = LayoutInflater.from(this).inflate(R.layout.view_exitout_layout, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel_exit);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure_exit);
        //给dialog添加自定义的view
        builder.setView(view);
        // Built once and held in a final local so both button listeners can dismiss the same
        // dialog.
        final AlertDialog exitDialog = builder.create();
        //确定退出登录
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                ToastUtils.showToast("退出登录");
                if (Constant.mLoginInfo != null) {
                    Constant.mLoginInfo = null;
                }
                // LoginActivity is started only after the activity-clearing and logout calls, so
                // the new login screen is opened last.
                GlApplication.getApplication().clearAllActivities();
                GlApplication.getInstance().logintOut(mContext);
                Intent intent = new Intent(PersonSettingActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        //取消退出
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; login state is left untouched.
                exitDialog.dismiss();

            }
        });
        //展示此对话框
        exitDialog.show();
    }
}
