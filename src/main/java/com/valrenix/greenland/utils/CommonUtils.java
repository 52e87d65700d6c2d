/*
 * Static helpers for Android screens: reading the app version, dismissing the soft keyboard when a
 * touch lands outside the focused text field, converting dp to pixels, dimming a window and
 * animating a view's top margin. None keeps state; each works on the Context, Activity or View
 * passed in.
 */
package com.valrenix.greenland.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 常用工具方法
 */
public class CommonUtils {

    /**
     * 当前应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按下的位置不在当前获得焦点的输入框内时，隐藏软键盘
     */
    public static void hideSoft(MotionEvent event, Activity activity) {
        // Only the down event is tested, so a drag or a release never closes the keyboard and each
        // tap is judged once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focusView = activity.getCurrentFocus();
        if (focusView instanceof EditText) {
            Rect rect = new Rect();
            // getGlobalVisibleRect gives screen coordinates, which is why the raw event position,
            // not getX/getY, is tested against it.
            focusView.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                hideSoft(activity);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's token is used, so the call still targets this
        // activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * density);
    }

    /**
     * 设置窗口透明度，弹窗时变暗，关闭时恢复为 1
     */
    public static void setWindow(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Editing lp alone changes nothing on screen; the window applies the new alpha only when
        // it is handed back through setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 上边距从 from 变到 to 的动画（px），由调用者 start
     */
    public static ValueAnimator createTopMarginAnimatorForLl(final View v, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // A view whose LayoutParams carry no margins is left untouched instead of failing
                // the cast; setLayoutParams requests a new layout on every frame.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = (Integer) animation.getAnimatedValue();
                    v.setLayoutParams(params);
                }
            }
        });
        return animator;
    }
}
