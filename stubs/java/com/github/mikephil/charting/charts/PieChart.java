// A stand-in for MPAndroidChart's pie chart, written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * A pie chart: the data set's slices in its colours, clockwise from the rotation angle, with an
 * optional hole, a translucent ring around the hole and a centre text. The hole's and the ring's
 * radii are in percent of the pie's radius.
 * It neither rotates nor highlights on touch, and draws no legend and no description.
 */
public class PieChart extends View {

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private PieData mData;

    private boolean mDrawSliceText = true;
    private boolean mUsePercentValues;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mDrawHole = true;
    private float mHoleRadius;
    private float mTransparentCircleRadius;
    private float mRotationAngle = 270f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSliceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(dp(12));
        mSliceTextPaint.setColor(Color.WHITE);
        mSliceTextPaint.setTextAlign(Paint.Align.CENTER);
        mSliceTextPaint.setTextSize(dp(10));
        mHoleRadius = 50f;
        mTransparentCircleRadius = 55f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /**
     * Whether each slice's label is written on the slice.
     */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    /**
     * Whether values written on the slices are shown as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    /**
     * Sets the centre text size in dp.
     */
    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(dp(size));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /**
     * Sets the hole radius in percent of the pie's radius.
     */
    public void setHoleRadius(float radius) {
        mHoleRadius = radius;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    /**
     * Sets the alpha (0 to 255) of the ring drawn around the hole.
     */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    /**
     * Sets the outer radius, in percent of the pie's radius, of the translucent ring around the hole.
     */
    public void setTransparentCircleRadius(float radius) {
        mTransparentCircleRadius = radius;
    }

    /**
     * Sets where the first slice starts, in degrees clockwise from three o'clock (-90 is the
     * top).
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Accepted for compatibility: this chart never rotates on touch.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Accepted for compatibility: this chart never highlights a slice on touch.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float holeRadius = mDrawHole ? radius * Math.min(mHoleRadius, 100f) / 100f : 0f;

        drawSlices(canvas, cx, cy, radius, holeRadius);
        if (mDrawHole) {
            float ringRadius = radius * Math.min(mTransparentCircleRadius, 100f) / 100f;
            if (ringRadius > holeRadius) {
                canvas.drawCircle(cx, cy, ringRadius, mTransparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            drawCenterText(canvas, cx, cy);
        }
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius, float holeRadius) {
        // With no data this chart still draws the hole and centre text, only no slices;
        // MPAndroidChart's chart instead draws its no-data message and nothing else.
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0) {
                total += entry.getValue();
            }
        }
        if (total <= 0) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        boolean drawValues = mData.isDrawValuesEnabled();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            if (entry.getValue() <= 0) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            mSlicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mSlicePaint);
            if (drawValues || mDrawSliceText) {
                String text = sliceText(entry, total, drawValues);
                double middle = Math.toRadians(angle + sweep / 2f);
                float textRadius = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.6f;
                float x = cx + (float) (textRadius * Math.cos(middle));
                float y = cy + (float) (textRadius * Math.sin(middle))
                        - (mSliceTextPaint.ascent() + mSliceTextPaint.descent()) / 2f;
                canvas.drawText(text, x, y, mSliceTextPaint);
            }
            angle += sweep;
        }
    }

    private String sliceText(PieEntry entry, float total, boolean drawValues) {
        StringBuilder text = new StringBuilder();
        if (mDrawSliceText && entry.getLabel() != null) {
            text.append(entry.getLabel());
        }
        if (drawValues) {
            if (text.length() > 0) {
                text.append(' ');
            }
            if (mUsePercentValues) {
                text.append(String.format(Locale.US, "%.1f %%", 100f * entry.getValue() / total));
            } else {
                text.append(String.format(Locale.US, "%.2f", entry.getValue()));
            }
        }
        return text.toString();
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        // Lines break only at \n, with no wrapping to the hole's width; MPAndroidChart lays the
        // centre text out in a StaticLayout bounded by the hole, which wraps long lines.
        String[] lines = mCenterText.toString().split("\n");
        Paint.FontMetrics metrics = mCenterTextPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = cy - lineHeight * lines.length / 2f;
        for (int i = 0; i < lines.length; i++) {
            float baseline = top + lineHeight * i - metrics.ascent;
            canvas.drawText(lines[i], cx, baseline, mCenterTextPaint);
        }
    }
}
