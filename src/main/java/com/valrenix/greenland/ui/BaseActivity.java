/*
 * Base for screens that share one title bar. onCreate registers the activity with GlApplication,
 * sets activity_base, inflates the subclass layout into fl_base_content and wires the three
 * title-bar click hooks that subclasses override. The class also owns a lazily created
 * LoadingDialog and a DatePickerDialog kept across openings, and onDestroy dismisses both and
 * unregisters the activity. Subclasses should not call setContentView themselves, and the
 * title-bar setters only work after super.onCreate, since the view fields stay null until
 * initTitleBar runs.
 */
package com.valrenix.greenland.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrenix.greenland.GlApplication;
import com.valrenix.greenland.R;
import com.valrenix.greenland.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 所有带标题栏页面的基类：activity_base 提供标题栏，子类的布局（getContentViewId）放在
 * fl_base_content 中。另外提供 Toast、加载框和日期选择框。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private RelativeLayout rl_base_toolbar;
    private ImageView iv_base_left;
    private TextView tv_base_title;
    private TextView tv_base_right;
    private EditText et_base_search;

    private LoadingDialog mLoadingDialog;

    /**
     * 日期选择框在本页面内保留，再次打开时停在上次选定的日期；mSelectDate 为 null 时表示今天
     */
    private DatePickerDialog mTimePicker;
    private boolean mLimitToday;
    private Date mSelectDate;
    private TimeSelectCallBack mTimeSelectCallBack;

    /**
     * 子类的内容布局
     */
    protected abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // With any other Application class the activity is simply not registered, and the rest of
        // onCreate still runs.
        if (getApplication() instanceof GlApplication) {
            ((GlApplication) getApplication()).addActivity(this);
        }
        setContentView(R.layout.activity_base);
        FrameLayout fl_base_content = (FrameLayout) findViewById(R.id.fl_base_content);
        // getContentViewId is called inside super.onCreate, so it must not depend on fields a
        // subclass sets after calling super; attachToRoot true adds the layout straight into the
        // frame.
        LayoutInflater.from(this).inflate(getContentViewId(), fl_base_content, true);
        initTitleBar();
    }

    private void initTitleBar() {
        rl_base_toolbar = (RelativeLayout) findViewById(R.id.rl_base_toolbar);
        iv_base_left = (ImageView) findViewById(R.id.iv_base_left);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_right = (TextView) findViewById(R.id.tv_base_right);
        // activity_base must contain all five ids, because the setters below use these fields
        // without null checks.
        et_base_search = (EditText) findViewById(R.id.et_base_search);
        iv_base_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        tv_base_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleTxtClick();
            }
        });
        tv_base_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTxtClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so their windows are not left
        // attached to a destroyed activity.
        dismissLoadingDialog();
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
        if (getApplication() instanceof GlApplication) {
            ((GlApplication) getApplication()).removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * 标题栏左侧图标点击。默认不做任何事：返回的页面自己 finish，首页用它打开菜单。
     */
    protected void onLeftClick() {
    }

    /**
     * 标题栏右侧文字点击
     */
    protected void onRightTxtClick() {
    }

    /**
     * 标题文字点击
     */
    protected void onTitleTxtClick() {
    }

    protected void setTitleTxt(String title) {
        tv_base_title.setText(title);
    }

    /**
     * 标题右侧的小图标
     */
    protected void setTitleTxtDrawable(int resId) {
        // Passing 0 for the other three sides clears any drawable set there before, and passing 0
        // as resId removes the icon.
        tv_base_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    protected void setLeftImgBg(int resId) {
        iv_base_left.setImageResource(resId);
    }

    protected void setRightTxt(String text) {
        tv_base_right.setText(text);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    protected void setRightTxtVis(int visibility) {
        tv_base_right.setVisibility(visibility);
    }

    /**
     * 右侧文字左边的小图标
     */
    protected void setRightTxtDrawable(int resId) {
        // As with the title, the other three sides are cleared, and 0 removes the icon.
        tv_base_right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    protected void setSearchVisi(int visibility) {
        et_base_search.setVisibility(visibility);
    }

    /**
     * 整个标题栏的显示与隐藏
     */
    protected void showToolBar(int visibility) {
        rl_base_toolbar.setVisibility(visibility);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框，已在显示或页面正在关闭时不再显示
     */
    public void showLoadingDialog(String msg) {
        // A closing activity can no longer host a new dialog window, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused, so repeated calls only change its text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        // When the dialog is already on screen, only the message changes and show is not called
        // again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示日期选择框，选定的日期交给 callBack。
     *
     * @param isLimitToday 为 true 时不能选今天以后的日期
     */
    protected void showTimeDialog(boolean isLimitToday, TimeSelectCallBack callBack) {
        // The callback is replaced on every call, even when the picker is already open, so the
        // latest caller gets the result.
        mTimeSelectCallBack = callBack;
        // The picker is rebuilt only the first time or when the limit flag changes, because
        // setMaxDate is applied only at creation. resetTimePicker clears mSelectDate, so the date
        // is saved first and restored afterwards. Example: 5 March is picked with no limit, then
        // the next call passes true; a new dialog is built with its maximum at today, yet it still
        // opens on 5 March.
        if (mTimePicker == null || mLimitToday != isLimitToday) {
            Date selectDate = mSelectDate;
            resetTimePicker(isLimitToday);
            mSelectDate = selectDate;
        }
        // This check comes after the rebuild so that an open picker is neither shown twice nor
        // moved away from the date the user is choosing.
        if (isFinishing() || mTimePicker.isShowing()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        if (mSelectDate != null) {
            calendar.setTime(mSelectDate);
        }
        // Calendar.MONTH is zero-based like the month DatePickerDialog expects, so the value
        // passes through unchanged.
        mTimePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.show();
    }

    /**
     * 重新建立日期选择框并回到今天，例如列表从今天开始查询的页面在 onCreate 中调用。
     *
     * @param isLimitToday 为 true 时不能选今天以后的日期
     */
    protected void resetTimePicker(boolean isLimitToday) {
        // The old dialog is dismissed before the field is replaced, so it does not stay on screen
        // with nothing referring to it.
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
        mSelectDate = null;
        mLimitToday = isLimitToday;
        Calendar today = Calendar.getInstance();
        mTimePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // set changes only the date fields, so the stored Date keeps the time of day at
                // which the user confirmed, not midnight.
                calendar.set(year, month, dayOfMonth);
                mSelectDate = calendar.getTime();
                if (mTimeSelectCallBack != null) {
                    // The callback receives the same Date object kept in mSelectDate, so changing
                    // it also changes where the picker opens next time.
                    mTimeSelectCallBack.retuenSelectDate(mSelectDate);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (isLimitToday) {
            // The maximum is fixed at the moment the picker is built, so the limit is measured
            // from the day the dialog was created.
            mTimePicker.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
    }

    /**
     * 日期选择回调
     */
    public interface TimeSelectCallBack {
        /**
         * Called once for each confirmed date, with the stored Date.
         */
        void retuenSelectDate(Date date);
    }

    /**
     * 加载框：无标题的 Dialog，内容为圆形 ProgressBar 加一行文字（msg 为空时显示"加载中..."）。
     * 点外面不关闭，返回键可以关闭。BaseFragment 不在 BaseActivity 中时也用它。
     */
    static class LoadingDialog extends Dialog {
        private TextView msgTxt;

        LoadingDialog(Context context) {
            super(context);
            int padding = CommonUtils.px(context, 20);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(CommonUtils.px(context, 8));
            layout.setBackground(bg);
            layout.addView(new ProgressBar(context));
            msgTxt = new TextView(context);
            msgTxt.setTextColor(Color.DKGRAY);
            msgTxt.setPadding(0, CommonUtils.px(context, 10), 0, 0);
            layout.addView(msgTxt);

            // requestWindowFeature has to come before setContentView, or Android throws when the
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layout);
            if (getWindow() != null) {
                // A transparent window background lets the rounded white GradientDrawable show its
                // corners in place of the default dialog frame.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            setCanceledOnTouchOutside(false);
        }

        void setMessage(String msg) {
            // Only null or empty text falls back to the default; whitespace-only text is shown as
            // it is.
            msgTxt.setText(msg == null || msg.length() == 0 ? "加载中..." : msg);
        }
    }
}
