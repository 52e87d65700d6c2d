// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line along the bottom of the selected title. With several colours, tab i uses colour
 * i modulo the number of colours.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final float mLineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the line colours as strings like "#22933F".
     */
    public void setColorList(List<String> colorList) {
        mColors.clear();
        if (colorList != null) {
            for (String color : colorList) {
                mColors.add(Color.parseColor(color));
            }
        }
        invalidate();
    }

    @Override
    public void onTitleBoundsChanged(List<Rect> titleBounds) {
        mTitleBounds = new ArrayList<>(titleBounds);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPosition < 0 || mPosition >= mTitleBounds.size()) {
            return;
        }
        Rect current = mTitleBounds.get(mPosition);
        float left = current.left;
        float right = current.right;
        if (mOffset > 0 && mPosition + 1 < mTitleBounds.size()) {
            Rect next = mTitleBounds.get(mPosition + 1);
            left += (next.left - current.left) * mOffset;
            right += (next.right - current.right) * mOffset;
        }
        // Uses only the current tab's colour, even part-way through a scroll, unlike
        // MagicIndicator's LinePagerIndicator, which blends it toward the next tab's colour as the
        // scroll goes on.
        mPaint.setColor(mColors.isEmpty() ? Color.BLACK : mColors.get(mPosition % mColors.size()));
        float bottom = current.bottom;
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }
}
