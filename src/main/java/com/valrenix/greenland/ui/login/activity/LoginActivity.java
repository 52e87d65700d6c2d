/*
 * Login screen that checks the name and password fields are non-empty, sends them through
 * LoginLogic, and on success stores the user id, name, ticket and position in SharePref. It also
 * sets global login state and opens HomeFragmentActivity. The "remember user name" checkbox and
 * the name are kept in the separate is_remember_user preference file and restored in onCreate. A
 * layout listener compares changes in the root's bottom edge with a third of the screen height to
 * detect the soft keyboard, and sends messages to a handler that shrinks the avatar and slides the
 * form up or back down. loginQuest is a second request path, whose JSON reply goes through
 * mLoginHandler.
 */
package com.valrenix.greenland.ui.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.login.beans.LoginBean;
import com.valrenix.greenland.ui.login.beans.LoginResp;
import com.valrenix.greenland.ui.login.callback.LoginCallBack;
import com.valrenix.greenland.ui.login.logic.LoginLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.Constant;
import com.valrenix.greenland.utils.LoginAuthUtils;
import com.valrenix.greenland.utils.URLUtils;
import com.valrenix.greenland.utils.view.CircleImage;
import com.valrenix.okhttplib.okhttp.GsonHelp;
import com.valrenix.okhttplib.utils.SeverConstants;
import com.valrenix.okhttplib.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private CircleImage userHeaderIV;
    private TextInputLayout userNmeTILayout;
    private EditText mobileETxt;
    private TextInputLayout passWordTILayout;
    private EditText passWordETxt;
    private Button loginBtn;
    private CheckBox checkCBox;
    private LinearLayout loginRootView;

    /**
     * Threshold in pixels for keyboard detection, set in onCreate to screenHeight / 3.
     */
    private int keyHeight = 0;
    private View rootView;

    /**
     * The two message codes mLoginHandler switches on.
     */
    private final int LOGIN_SUCCESS = 0;//登录成功
    private final int LOGIN_FAIL = 153;//登录失败

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleTxt("登录");
        showToolBar(View.GONE);
        initView();
        //获取屏幕的高度
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //获取软键盘高度，由于第一个当软键盘弹起后，root高度的变化量就是软键盘的高度+虚拟按键的高度+状态栏的高度。
        // 而我们又只需要软键盘的高度，因此我们可以预估一个值，只要高度变化量大于此值，就意味着此时软键盘是弹起的，其他部分的高度之和肯定小于这个值
        keyHeight = screenHeight / 3;
        // The saved name is restored only when the remember flag is true and the stored name is
        // not empty. Either way the checkbox is ticked whenever the flag is set, so the next
        // successful login keeps remembering.
        boolean isSave = new SharePref(mContext, "is_remember_user").getBooleanValue("is_save_user_name", false);
        if (isSave) {
            if (!new SharePref(mContext, "is_remember_user").getStringValue("login_user_name").equals("")) {
                String name = new SharePref(mContext, "is_remember_user").getStringValue("login_user_name");
                mobileETxt.setText(name);
                // Puts the cursor after the restored name.
                mobileETxt.setSelection(name.length());
            }
            checkCBox.setChecked(true);
        }
    }

    private void initView() {
        userHeaderIV = (CircleImage) findViewById(R.id.userHeaderIV);
        userNmeTILayout = (TextInputLayout) findViewById(R.id.userNmeTILayout);
        mobileETxt = (EditText) findViewById(R.id.mobileETxt);
        passWordTILayout = (TextInputLayout) findViewById(R.id.passWordTILayout);
        passWordETxt = (EditText) findViewById(R.id.passWordETxt);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        checkCBox = (CheckBox) findViewById(R.id.checkCBox);

        loginRootView = (LinearLayout) findViewById(R.id.loginRootView);
        rootView = findViewById(R.id.rootView);

        loginBtn.setOnClickListener(this);
        userNmeTILayout.setHint("请输入用户名");
        passWordTILayout.setHint("请输入密码");
        // This listener drives the keyboard-triggered avatar animation through mMoveViewHandler.
        loginRootView.addOnLayoutChangeListener(onChangeListener);
    }

    @Override
    public void onClick(View v) {
        String userName = mobileETxt.getText().toString();
        String pwdStr = passWordETxt.getText().toString();
        switch (v.getId()) {
            case R.id.loginBtn:
                // A request is sent only when both fields pass checked, which also shows the error
                // on the empty field.
                if (checked(userName, pwdStr)) {
                     doLogin(userName, pwdStr);
                }
                break;
        }
    }

    /**
     * Carries the reply JSON from the loginQuest callback to mLoginHandler. It is written before
     * the LOGIN_SUCCESS message is sent, so the handler reads the new value.
     */
    private String loginReplyStr = "";

    // 正式登录接口
    private void loginQuest(String userName, String pwdStr) {
        // The app secret passed to LoginAuthUtils depends on whether SERVER_URL equals
        // TEST_SERVER_URL.
        LoginAuthUtils util = new LoginAuthUtils(this, "AUTH_IBP", SeverConstants.SERVER_URL.equals(SeverConstants.TEST_SERVER_URL) ? "YOUR_TEST_APP_SECRET" : "YOUR_APP_SECRET", "AUTH_IBP");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        params.put("password", pwdStr);
        try {
            util.getResponseFromServer(URLUtils.LOGIN_IN_URL, params, new LoginAuthUtils.LoginCallback() {
                @Override
                public void loginResponse(String result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoginHandler.sendEmptyMessage(LOGIN_FAIL);
                        return;
                    }
                    String success = jsonObject.optString("success");
                    // optString returns an empty string when the key is missing, so any reply
                    // without success exactly equal to "true" sends LOGIN_FAIL.
                    if (success != null && success.equals("true")) {
                        loginReplyStr = jsonObject.toString();
                        mLoginHandler.sendEmptyMessage(LOGIN_SUCCESS);
                    } else {
                        mLoginHandler.sendEmptyMessage(LOGIN_FAIL);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while starting the request is reported the same way as a
            // rejected login.
            mLoginHandler.sendEmptyMessage(LOGIN_FAIL);
        }
    }

    /**
     * Runs on the thread that created the activity and closes the loading dialog for both outcomes
     * before showing a toast.
     */
    private Handler mLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    parseAndSaveData(loginReplyStr);
                    showShortToast("登录成功");
                    break;
                case LOGIN_FAIL:
                    showShortToast("登录失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void parseAndSaveData(String resultData) {
        try {
            // A parse error, or a missing user object, is caught below and printed. The screen
            // then stays open without navigating.
            LoginBean loginBean = GsonHelp.jsonStringToObject(resultData, LoginBean.class);
            dismissLoadingDialog();
            new SharePref(mContext).setStringValue("login_user_id", loginBean.getUser().getUid());
            new SharePref(mContext).setStringValue("login_user_name", loginBean.getUser().getAdaccount());
            new SharePref(mContext).setStringValue("login_user_name", loginBean.getUser().getAdaccount());
            new SharePref(mContext).setStringValue("login_user_position", "测试");//职位  未定
            // The checkbox decides whether the account name is written to the remember file, and
            // unticking it clears only the flag.
            if(checkCBox.isChecked()){
                new SharePref(mContext,"is_remember_user").setBooleanValue("is_save_user_name",true);
                new SharePref(mContext,"is_remember_user").setStringValue("login_user_name",loginBean.getUser().getAdaccount());
            }else{
                new SharePref(mContext,"is_remember_user").setBooleanValue("is_save_user_name",false);
            }
            Intent intent = new Intent(mContext, HomeFragmentActivity.class).putExtra("user_id",loginBean.getUser().getUid());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LoginLogic logic;
    // 登录请求
    private void doLogin(final String userName, String pwdStr) {
        // The dialog opens before the request, and each ReqCall outcome (success, failure, system
        // error) closes it.
        showLoadingDialog("");
        // A new LoginLogic and ReqCall are created on every tap, so replies always reach the
        // current activity's callback.
        logic =new LoginLogic(mContext,new ReqCall());
        HashMap<String,String> reqParams = new HashMap<>();
        reqParams.put("loginname",userName);
        reqParams.put("loginpwd",pwdStr);
        // Encoded, so that a name or password with &, +, # or % arrives as typed.
        String data = "username="+ Uri.encode(userName) +"&password="+ Uri.encode(pwdStr);
        // The credentials go in the query string of the SSO path, and the reply is parsed into
        // LoginResp by LoginLogic before postLoginSuccess.
        logic.putLogin("/sso_web/sdk/passport/appLogin?"+data);
    }
    //返回登录数据信息
    public class ReqCall extends LoginCallBack {
        @Override
        public void postLoginSuccess(LoginResp resp) {
            super.postLoginSuccess(resp);
            dismissLoadingDialog();
            // The reply is kept globally, and its ticket is copied into okhttplib's Constant
            // below, so later requests in the app can use the login.
            Constant.mLoginInfo = resp;
            new SharePref(mContext).setStringValue("login_user_id",""+resp.getData().getId());
            new SharePref(mContext).setStringValue("login_user_name",resp.getData().getUsername());
            new SharePref(mContext).setStringValue("login_user_name",resp.getData().getUsername());
            new SharePref(mContext).setStringValue("user_tgc",resp.getData().getTgc());
            new SharePref(mContext).setStringValue("login_user_position",resp.getData().getPosition());
            com.valrenix.okhttplib.utils.Constant.LOGIN_TGC = resp.getData().getTgc();
            if (checkCBox.isChecked()) {
                new SharePref(mContext, "is_remember_user").setBooleanValue("is_save_user_name", true);
                new SharePref(mContext, "is_remember_user").setStringValue("login_user_name", resp.getData().getUsername());
            } else {
                new SharePref(mContext, "is_remember_user").setBooleanValue("is_save_user_name", false);
            }
            // The user id is passed as an extra, and finish removes the login screen so Back does
            // not return to it.
            Intent intent = new Intent(mContext, HomeFragmentActivity.class).putExtra("user_id",resp.getData().getId());
            startActivity(intent);
            finish();
        }

        @Override
        public void postLoginFailed(String msg) {
            super.postLoginFailed(msg);
            showShortToast(msg);
            dismissLoadingDialog();
        }

        @Override
        public void onSysError(String msg) {
            // A system error only closes the dialog, and no toast is shown.
            dismissLoadingDialog();
        }
    }

    //判断帐号和密码是否为空
    private boolean checked(String userName, String pwdStr) {
        boolean isChecked = true;
        // Errors from the previous attempt are cleared first. The name is checked before the
        // password, so when both are empty only the name error shows.
        userNmeTILayout.setError(null);
        passWordTILayout.setError(null);
        if (StringUtil.isEmpty(userName) && userName.equals("")) {
            userNmeTILayout.setError("用户名不得为空");
            isChecked = false;
        } else if (StringUtil.isEmpty(pwdStr) && pwdStr.equals("")) {
            passWordTILayout.setError("密码不得为空");
            isChecked = false;
        }
        return isChecked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the screen outside the input fields are passed to CommonUtils to hide the
        // soft keyboard.
        CommonUtils.hideSoft(event, this);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Key events arrive as a down and an up action, and acting only on down finishes
                // the activity once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只执行一次
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 软键盘监听 监听到元素后面变化大于某个值就隐藏头像
     */
    private View.OnLayoutChangeListener onChangeListener = new View.OnLayoutChangeListener() {
        @Override//oldBottom-bottom>keyHeight 上滑 大于某一个值隐藏头像
        //bottom-oldBottom>keyHeight 下滑 大于某一个值显示头像
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Example: with a 1920-pixel screen keyHeight is 640, and a bottom edge dropping from
            // 1800 to 1000 (a change of 800) means the keyboard opened. Zero values come from the
            // first layout and are skipped.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {//因为刚开始布局时，oldBottom也是0 ，bottom也是0，将他们都布局时没用的值排除
                mMoveViewHandler.sendEmptyMessage(HIDE_HEAD);//隐藏
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                mMoveViewHandler.sendEmptyMessage(SHOW_HEAD);//显示
            }
        }
    };

    /**
     * Message codes used by onChangeListener and mMoveViewHandler.
     */
    private final int HIDE_HEAD = 1;
    private final int SHOW_HEAD = 0;

    //处理键盘弹出移动问题
    Handler mMoveViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_HEAD:  //显示
                    // The form's top margin animates from minus 50 dp back to 0, and the avatar
                    // scales from half to full size around its bottom-centre point. setFillAfter
                    // keeps the final scale after the 500 ms animation ends.
                    CommonUtils.createTopMarginAnimatorForLl(rootView, CommonUtils.px(LoginActivity.this, 50) * -1, 0).start();
                    ScaleAnimation showAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                    showAnimation.setDuration(500);
                    showAnimation.setFillAfter(true);
                    userHeaderIV.setAnimation(showAnimation);
                    showAnimation.start();
                    break;
                case HIDE_HEAD://隐藏
                    // The reverse of SHOW_HEAD: the margin moves up by 50 dp and the avatar
                    // shrinks to half size, pivoting on its bottom-centre point.
                    CommonUtils.createTopMarginAnimatorForLl(rootView, 0, CommonUtils.px(LoginActivity.this, 50) * -1).start();
                    ScaleAnimation hideAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                    hideAnimation.setDuration(500);
                    hideAnimation.setFillAfter(true);
                    userHeaderIV.setAnimation(hideAnimation);
                    hideAnimation.start();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 记住用户名监听
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                new SharePref(mContext).setBooleanValue("is_save_user_name", true);
            } else {
                new SharePref(mContext).setBooleanValue("is_save_user_name", false);
            }
        }
    };
}
