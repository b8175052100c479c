/*
 * Draws a horizontal three-segment selector whose segments are TextViews built from XML
 * attributes. mPos holds the selected index: 0 is the left segment, 1 the center and any other
 * value the right. A tap changes mPos and notifies the listener only when the selection actually
 * changes. setSelectPos sets the index without notifying. Colors and backgrounds are applied in
 * onDraw rather than where mPos changes, so each change must be followed by invalidate() to show.
 * onDraw runs at all only because initViews gives the layout a background, and a ViewGroup with no
 * background skips onDraw.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

/**
 * 开关切换View
 */
public class SwitchView extends LinearLayout {

    /**
     * Always border_vr_selected; no attribute overrides it.
     */
    private int selectedBgResId;
    private int bgResId;
    /**
     * The constructor always sets this to 0, so unselected segments get a null background.
     */
    private int otherBgResId;

    private Context context;
    /**
     * Default colors, used when the XML leaves out the matching attribute.
     */
    private int mSelectedColor = 0xFFFFFFFF;
    private int mNormalColor = 0xFF333333;
    private String leftText;
    private String centerText;
    private String rightText;
    private TextView leftView;

    private TextView rightView;
    private TextView centerView;

    private int textGravity = Gravity.CENTER;
    /**
     * Raw pixels, used when switch_TextSize is absent, and applied with COMPLEX_UNIT_PX, so there
     * is no sp scaling.
     */
    private int textSize = 24;
    private int textStyle;
    private int mPos = 0;

    public SwitchView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The default branch takes 2 and any other value, so setSelectPos(5) or setSelectPos(-1)
        // highlights the right segment. The drawables are loaded again on every draw.
        switch (mPos) {
            case 0:
                leftView.setTextColor(mSelectedColor);
                centerView.setTextColor(mNormalColor);
                rightView.setTextColor(mNormalColor);
                leftView.setBackground(ContextCompat.getDrawable(context, selectedBgResId));
                centerView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));
                rightView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));
                break;
            case 1:
                leftView.setTextColor(mNormalColor);
                centerView.setTextColor(mSelectedColor);
                rightView.setTextColor(mNormalColor);
                leftView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));
                centerView.setBackground(ContextCompat.getDrawable(context, selectedBgResId));
                rightView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));

                break;
            default:
                leftView.setTextColor(mNormalColor);
                centerView.setTextColor(mNormalColor);
                rightView.setTextColor(mSelectedColor);
                leftView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));
                centerView.setBackground(otherBgResId == 0 ? null : ContextCompat.getDrawable(context, otherBgResId));
                rightView.setBackground(ContextCompat.getDrawable(context, selectedBgResId));

                break;
        }

    }

    public void setCenterVisible(boolean effect) {
        // GONE removes the segment from the layout but leaves mPos unchanged, so a hidden segment
        // can still be the selected index.
        centerView.setVisibility(effect ? VISIBLE : GONE);
    }

    public void setLeftVisible(boolean effect) {
        leftView.setVisibility(effect ? VISIBLE : GONE);
    }

    public void setRightVisible(boolean effect) {
        rightView.setVisibility(effect ? VISIBLE : GONE);
    }

    /**
     * There is no range check and no listener call; invalidate schedules the redraw that restyles
     * the segments.
     */
    public void setSelectPos(int pos) {
        this.mPos = pos;
        invalidate();
    }

    public interface OnSwitchChangeListener {
        void onSwitch(int pos);
    }

    public interface OnSwitchStateChangeListener {

    }

    private OnSwitchChangeListener switchChangeListener;

    public void setSwitchChangeListener(OnSwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
    }

    public void setSwitchSelected(boolean select) {
        invalidate();
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attrs null, as from the one-argument constructor, every read below returns the
        // default passed to it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

        mSelectedColor = ta.getColor(R.styleable.SwitchView_switch_textSelectColor, mSelectedColor);
        leftText = ta.getString(R.styleable.SwitchView_switch_textLeft);
        centerText = ta.getString(R.styleable.SwitchView_switch_textCenter);
        rightText = ta.getString(R.styleable.SwitchView_switch_textRight);
        mNormalColor = ta.getColor(R.styleable.SwitchView_switch_textNormalColor, mNormalColor);
        bgResId = ta.getResourceId(R.styleable.SwitchView_switch_bgParent, R.drawable.border_vr);
        selectedBgResId = R.drawable.border_vr_selected;
        otherBgResId = 0;
        // Converts the attribute's units, such as dp or sp, to whole pixels; if the attribute is
        // absent, 24 stays.
        textSize = ta.getDimensionPixelSize(R.styleable.SwitchView_switch_TextSize, textSize);
        textStyle = ta.getInt(R.styleable.SwitchView_switch_textStyle, 0);
        // Called after the last read, since the TypedArray must not be used once recycled.
        ta.recycle();

        // Must come before setListeners, which attaches handlers to the TextViews created here.
        initViews(context);
        setListeners();

    }


    private void initViews(Context context) {
        setBackground(ContextCompat.getDrawable(context, bgResId));
        //设置 方向
        setOrientation(HORIZONTAL);

        // One LayoutParams object is shared by all three segments, so changing it through one
        // segment changes all three.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftView = new TextView(context);
        // These ids are how clickListener tells which segment was tapped.
        leftView.setId(R.id.tv_switch_view_left);
        leftView.setLayoutParams(params);
        leftView.setText(leftText);
        leftView.setTypeface(Typeface.DEFAULT, textStyle);
        leftView.setGravity(textGravity);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // The outer segments get 40 px of side padding and the center gets 30 px.
        leftView.setPadding(40, 0, 40, 0);
        addView(leftView, 0);

        centerView = new TextView(context);
        centerView.setId(R.id.tv_switch_view_center);
        centerView.setLayoutParams(params);
        centerView.setText(centerText);
        centerView.setTypeface(Typeface.DEFAULT, textStyle);
        centerView.setGravity(textGravity);
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        centerView.setPadding(30, 0, 30, 0);
        addView(centerView, 1);

        rightView = new TextView(context);
        rightView.setId(R.id.tv_switch_view_right);
        rightView.setLayoutParams(params);
        rightView.setText(rightText);
        rightView.setTypeface(Typeface.DEFAULT, textStyle);
        rightView.setGravity(textGravity);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        rightView.setPadding(40, 0, 40, 0);
        addView(rightView, 2);
    }

    private void setListeners() {
        leftView.setOnClickListener(clickListener);
        centerView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
    }

    /**
     * A field initializer runs before the constructor body that follows super(), so this is
     * already set when setListeners attaches it.
     */
    private OnClickListener clickListener = v -> {
        if (v.getId() == R.id.tv_switch_view_left) {
            // Tapping the segment that is already selected returns early, with no callback and no
            // redraw.
            if (mPos == 0) {
                return;
            }
            mPos = 0;
            // mPos is updated first, so a listener that calls setSelectPos or reads the state sees
            // the new index. For example, with mPos 0, tapping the center sets mPos to 1, calls
            // onSwitch(1) and then redraws with the center highlighted.
            if (switchChangeListener != null) {
                switchChangeListener.onSwitch(0);
            }
        } else if (v.getId() == R.id.tv_switch_view_center){
            if (mPos == 1) {
                return;
            }
            mPos = 1;
            if (switchChangeListener != null) {
                switchChangeListener.onSwitch(1);
            }

        }else {
            if (mPos == 2) {
                return;
            }
            mPos = 2;
            if (switchChangeListener != null) {
                switchChangeListener.onSwitch(2);
            }
        }

        invalidate();
    };


}
