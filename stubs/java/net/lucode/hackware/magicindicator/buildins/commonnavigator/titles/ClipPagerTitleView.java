// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title: shows its text in the text colour, and in the clip colour while selected.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mClipColor;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context);
        mNormalColor = Color.BLACK;
        mClipColor = Color.WHITE;
        mSelected = false;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        super.setTextColor(mNormalColor);
    }

    /**
     * Sets the colour of the text while this title is not selected.
     */
    @Override
    public void setTextColor(int color) {
        mNormalColor = color;
        applyColor();
    }

    /**
     * Sets the colour of the text while this title is selected.
     */
    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        applyColor();
    }

    @Override
    public void onSelected(int index) {
        mSelected = true;
        applyColor();
    }

    @Override
    public void onDeselected(int index) {
        mSelected = false;
        applyColor();
    }

    private void applyColor() {
        super.setTextColor(mSelected ? mClipColor : mNormalColor);
    }
}
