/*
 * Fragment that only inflates approval_fragment_layout; onViewInitialized binds no data or
 * listeners to it.
 */
package com.valrenix.greenland.ui.approval;

import android.os.Bundle;
import android.view.View;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseFragment;

/**
 * 审批
 */

public class ApprovalFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.approval_fragment_layout;
    }

    @Override
    public void onViewInitialized(View v, Bundle savedInstanceState) {
    }

}
