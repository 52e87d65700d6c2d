/*
 * Keeps one static reference to the running application and a list of live activities, so screens
 * can be closed together and the login state wiped. onCreate sets the static instance, so
 * getApplication and getInstance both return the same object and return null before it runs.
 * addActivity and removeActivity maintain the list, and clearAllActivities empties it before
 * finishing what was in it. logintOut clears the stored user id and credential in SharePref's
 * default file, and also the in-memory Constant.LOGIN_TGC.
 */
package com.valrenix.greenland;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.okhttplib.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局实例，并登记所有存活的页面，便于退出登录时一并关闭。
 */
public class GlApplication extends Application {

    private static GlApplication instance;

    /**
     * BaseActivity 在 onCreate 中登记、在 onDestroy 中注销
     */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlApplication getApplication() {
        return instance;
    }

    public static GlApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice when addActivity runs again
        // for it, so a single removeActivity call is enough to drop it.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有已登记的页面。先复制一份，因为 finish 之后 onDestroy 会从列表中注销。
     */
    public void clearAllActivities() {
        List<Activity> activities = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so finish is not requested a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出登录：清空保存的用户 id 和登录凭证，下次启动将进入登录页。
     */
    public void logintOut(Context context) {
        SharePref sharePref = new SharePref(context);
        sharePref.setStringValue("login_user_id", "");
        sharePref.setStringValue("user_tgc", "");
        // The preference writes use apply and reach disk asynchronously, while this static field
        // changes at once for the running process.
        Constant.LOGIN_TGC = "";
    }
}
