/*
 * Draws a column of index labels and turns touches on it into a selected label. onMeasure sizes
 * the view from the widest label and allows two text heights per label. getItemHeight and
 * getStartY split the padded height into equal, vertically centred rows, and both onDraw and
 * getIndexAt use them, so drawing and hit-testing agree. Touch events set mCurrentIndex, onDraw
 * shifts that label, and report passes its text to the listener. Lifting the finger or a cancel
 * clears the selection without notifying anyone.
 */
package com.valrenix.okhttplib.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：字母竖排，按住或滑动时选中的字母向左突出 maxOffset（px）并加深颜色，
 * 选中的字母变化时回调 OnSelectIndexItemListener。
 */
public class WaveSideBar extends View {

    private static final int TEXT_COLOR = 0xFF969696;
    private static final int SELECTED_TEXT_COLOR = 0xFF22933F;

    /**
     * Starts as an empty array rather than null, so measuring, drawing and touch handling work
     * before setIndexItems is called.
     */
    private String[] mIndexItems = new String[0];
    private int mMaxOffset;
    /**
     * -1 means nothing is selected; only the touch handling sets a real index.
     */
    private int mCurrentIndex = -1;
    private float mTextSize;
    private Paint mPaint;
    private OnSelectIndexItemListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 12sp text size and the 20dp offset are converted to pixels for this display. Centred
        // alignment makes drawText's x the label's horizontal centre.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mMaxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    /**
     * 设置索引字母
     */
    public void setIndexItems(String... items) {
        // A null argument becomes an empty array. The selection is reset because an old index
        // could exceed the new length. requestLayout is needed because the measured size depends
        // on the labels.
        mIndexItems = items == null ? new String[0] : items;
        mCurrentIndex = -1;
        requestLayout();
        invalidate();
    }

    /**
     * 选中的字母向左突出的距离（px）
     */
    public void setMaxOffset(int offset) {
        mMaxOffset = offset;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    /**
     * 每个字母占的高度：可用高度平分，但最多两倍字高，字母整体竖直居中
     */
    private float getItemHeight() {
        // With no labels the height is zero, which getIndexAt treats as index 0 instead of
        // dividing by zero.
        if (mIndexItems.length == 0) {
            return 0;
        }
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 400px available with a 36px text size. Ten labels get min(40, 72) = 40px each,
        // and five labels get min(80, 72) = 72px each.
        return Math.min(available / mIndexItems.length, mTextSize * 2);
    }

    private float getStartY() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Leftover space is split above and below. For five 72px rows in 400px, (400 - 360) / 2 =
        // 20px is added below the top padding.
        return getPaddingTop() + (available - getItemHeight() * mIndexItems.length) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (String item : mIndexItems) {
            maxTextWidth = Math.max(maxTextWidth, mPaint.measureText(item));
        }
        // Width is the widest label plus one text size of margin plus room for the selected
        // label's shift.
        int width = (int) (maxTextWidth + mTextSize + mMaxOffset) + getPaddingLeft() + getPaddingRight();
        // Two text heights per label match the cap in getItemHeight, so a fully granted height
        // leaves no empty margin.
        int height = (int) (mTextSize * 2 * mIndexItems.length) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's spec override the wanted size, clamping it under AT_MOST
        // and replacing it under EXACTLY.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexItems.length == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float startY = getStartY();
        // 字母靠右排成一列，左侧留出突出的空间
        float centerX = getWidth() - getPaddingRight() - mTextSize;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so this shift puts the text's vertical middle, not its baseline, on
        // the row centre.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mIndexItems.length; i++) {
            // Row i's centre is startY + itemHeight * i + itemHeight / 2.
            float y = startY + itemHeight * i + itemHeight / 2 + baselineShift;
            if (i == mCurrentIndex) {
                // The paint is shared, so the colour and typeface are set for every label;
                // otherwise one label's style would leak into the next.
                mPaint.setColor(SELECTED_TEXT_COLOR);
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(mIndexItems[i], centerX - mMaxOffset, y, mPaint);
            } else {
                mPaint.setColor(TEXT_COLOR);
                mPaint.setTypeface(Typeface.DEFAULT);
                canvas.drawText(mIndexItems[i], centerX, y, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            // Without labels the touch goes to the default View handling rather than being
            // consumed here.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once the gesture has
                    // started on the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mCurrentIndex = getIndexAt(event.getY());
                // A press reports even when it lands on the same label as before; a move reports
                // only when the label changes.
                report();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                int index = getIndexAt(event.getY());
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    report();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel clear the highlight without calling the listener.
                mCurrentIndex = -1;
                invalidate();
                return true;
            default:
                // Other actions are still consumed, so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }

    /**
     * y 对应的字母下标，超出范围时取第一个或最后一个
     */
    private int getIndexAt(float y) {
        float itemHeight = getItemHeight();
        // floor, unlike an int cast, makes a touch above the first row negative. Example: y = 10,
        // startY = 20, rows 40px give floor(-0.25) = -1, which is then clamped to 0.
        int index = itemHeight <= 0 ? 0 : (int) Math.floor((y - getStartY()) / itemHeight);
        // The index is clamped to [0, length - 1], so dragging past either end keeps the first or
        // last label.
        return Math.max(0, Math.min(mIndexItems.length - 1, index));
    }

    private void report() {
        if (mListener != null) {
            // mCurrentIndex is valid here because report is only called right after getIndexAt has
            // set it.
            mListener.onSelectIndexItem(mIndexItems[mCurrentIndex]);
        }
    }

    /**
     * 选中字母的回调
     */
    public interface OnSelectIndexItemListener {
        /**
         * Receives the label text, not its position.
         */
        void onSelectIndexItem(String index);
    }
}
