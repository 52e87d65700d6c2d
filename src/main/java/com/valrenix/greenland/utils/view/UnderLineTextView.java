/*
 * A TextView that paints a thin line along its bottom edge, beneath the text. setChecked and
 * setUncheck switch the line between the red resource and a faint translucent black. All three
 * constructors set the same default colour and a stroke width of CommonUtils.px(context, 2).
 */
package com.valrenix.greenland.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valrenix.greenland.R;
import com.valrenix.greenland.utils.CommonUtils;

/**
 * 给指定的TextView中的文字添加下划线
 */
public class UnderLineTextView extends AppCompatTextView {
    private int sroke_width;
    private int color;

    public UnderLineTextView(Context context) {
        super(context);
        color = 0x1a000000;
        sroke_width = CommonUtils.px(context, 2);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = 0x1a000000;
        sroke_width = CommonUtils.px(context, 2);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = 0x1a000000;
        sroke_width = CommonUtils.px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(sroke_width);
        // The line sits at height minus stroke width, so the stroke stays inside the view: with a
        // 6-pixel stroke on a 100-pixel view it is centred at y=94 and covers 91 to 97.
        canvas.drawLine(0, getHeight() - sroke_width, getWidth(), getHeight() - sroke_width, paint);
        // The line is drawn before the text, so the text is painted over it.
        super.onDraw(canvas);
    }

    public void setChecked() {
        // The line takes the same red as the text, and the new colour is used on the next onDraw.
        color = getResources().getColor(R.color.general_red);
        this.setTextColor(color);
    }

    public void setUncheck() {
        // The line goes back to the faint default colour while the text turns grey.
        color = 0x1a000000;
        this.setTextColor(getResources().getColor(R.color.grey600));
    }
}
