/*
 * Base fragment that inflates getContentViewId into a detached view, passes it to
 * onViewInitialized and returns it. Loading-dialog calls go to the host BaseActivity when there is
 * one, otherwise to a dialog owned by the fragment, which onDestroyView dismisses. mContext is set
 * in onAttach and falls back to getActivity in onCreateView.
 */
package com.valrenix.greenland.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 中加载 getContentViewId() 的布局，再交给 onViewInitialized 初始化。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * 宿主不是 BaseActivity 时使用自己的加载框
     */
    private BaseActivity.LoadingDialog mLoadingDialog;

    /**
     * 布局 id，在 onCreateView 中读取，可以依赖 getArguments()
     */
    protected abstract int getContentViewId();

    /**
     * 布局加载完成后调用，view 为布局的根
     */
    public abstract void onViewInitialized(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If mContext is still null here, the host activity fills it, so subclass code in
        // onViewInitialized can rely on it.
        if (mContext == null) {
            mContext = getActivity();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(getContentViewId(), container, false);
        onViewInitialized(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only the fragment's own dialog is closed here; a dialog shown through a BaseActivity
        // host is left to that activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 宿主是 BaseActivity 时用它的加载框，否则用自己的
     */
    public void showLoadingDialog(String msg) {
        FragmentActivity activity = getActivity();
        // With a BaseActivity host all fragments share its single dialog, so each call only
        // updates the text, and one dismiss closes it for all of them.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(msg);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new BaseActivity.LoadingDialog(activity);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // 回调可能在 Fragment 离开宿主之后才到，此时仍关闭宿主（mContext）的加载框
        Context host = getActivity() != null ? getActivity() : mContext;
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).dismissLoadingDialog();
        }
        // Both dismissals are attempted, and each does nothing when its dialog was never shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
