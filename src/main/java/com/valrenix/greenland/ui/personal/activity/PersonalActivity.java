/*
 * Screen that only shows the personal layout, which it supplies through getContentViewId; onCreate
 * adds nothing to the base setup.
 */
package com.valrenix.greenland.ui.personal.activity;

import android.os.Bundle;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;

public class PersonalActivity extends BaseActivity{

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
