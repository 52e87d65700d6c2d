/*
 * Splash screen that waits for its base activity's permission check, then counts down three
 * seconds and opens either the login or the home screen. The countdown is a handler that re-posts
 * message 0 every second, lowers time by one and shows the seconds left. Tapping the countdown
 * area skips ahead. Without a network connection it only shows a toast and does not move on. On
 * the first launch it goes to login and clears the first-login flag. On later launches it goes
 * home if a user id is stored, restoring the login token first, and to login otherwise.
 */
package com.valrenix.greenland.ui.splash.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.CheckPermissionActivity;
import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.login.activity.LoginActivity;
import com.valrenix.greenland.ui.splash.adapter.SplashAdapter;
import com.valrenix.greenland.utils.NetUtil;
import com.valrenix.greenland.utils.ToastUtils;
import com.valrenix.okhttplib.utils.Constant;
import com.valrenix.okhttplib.utils.StringUtil;

public class SplashActivity extends CheckPermissionActivity {
    private ViewPager mViewPager;
    private SplashAdapter splashAdapter;
    private Context mContext;
    private RelativeLayout mRlTimeUp;
    private TextView mTvTimeUp;
    /**
     * Seconds left. Each tick subtracts one, so 3 shows 2s, 1s and then 0s, and the jump happens
     * on the third tick.
     */
    private int time = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage can update views.
     */
    private Handler mTimeGoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                time = time - 1;
                mTvTimeUp.setText(time + "s");
                if(time == 0){
                    jumpToActivity();
                    mTimeGoHandler.removeMessages(0);
                }else{
                    mTimeGoHandler.sendEmptyMessageDelayed(0,1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        mViewPager = findViewById(R.id.viewpager);
        mRlTimeUp = findViewById(R.id.rl_timesup);
        mTvTimeUp = findViewById(R.id.tv_sec);
        // initEvents runs only from doNext, so nothing counts down until the permission check
        // passes.
        setNeedPermissionCallBack(new PermissionCallBack() {
            @Override
            public void doNext() {
                initEvents();
            }
        });
    }

    private void initEvents() {
        if(!NetUtil.isNetworkConnected(mContext))
            ToastUtils.showToast("请检查网络设置");
        else{
            checkStart();
            mRlTimeUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToActivity();
                    // Dropping the pending tick stops the countdown from calling jumpToActivity a
                    // second time after a skip.
                    mTimeGoHandler.removeMessages(0);
                }
            });
        }
    }

    private void checkStart() {
        mRlTimeUp.setVisibility(View.VISIBLE);
        // This posts only the first tick; handleMessage schedules each following tick until time
        // reaches zero.
        mTimeGoHandler.sendEmptyMessageDelayed(0,1000);
    }

    private void jumpToActivity(){
        boolean isFirstLoin = new SharePref(mContext).getBooleanValue("is_first_login",true);
        if(isFirstLoin){
            jumpToLogin();
            // The flag is cleared after login starts, so every later launch takes the stored-user
            // branch.
            new SharePref(mContext).setBooleanValue("is_first_login",false);
        }else{
            String userId = new SharePref(mContext).getStringValue("login_user_id");
            if(!StringUtil.isEmpty(userId)){
                //取出登陆Token
                Constant.LOGIN_TGC = new SharePref(mContext).getStringValue("user_tgc");
                jumpToHome();
            }else
                jumpToLogin();
        }
    }

    private void jumpToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        // finish removes the splash from the back stack, so Back from login does not return to it.
        finish();
    }

    private void initGuide() {
    }

    private void jumpToHome() {
        Intent intent = new Intent(mContext, HomeFragmentActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash left by Back or destroyed mid-countdown opens nothing afterwards.
        mTimeGoHandler.removeMessages(0);
        super.onDestroy();
    }

}
