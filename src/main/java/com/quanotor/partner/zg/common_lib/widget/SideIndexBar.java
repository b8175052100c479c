/*
 * A vertical strip of index labels that reports which label the finger is over. onSizeChanged
 * splits the height into equal whole-pixel sections, one per entry of indexList, and onDraw
 * centres each label in its section. onTouchEvent maps touch Y to a section, updates
 * selectedIndex, shows the optional hint TextView and calls the listener, then clears the
 * selection and hides the hint on release. Text size and both colours come from theme attributes,
 * so the theme must define them or init throws.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {

    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Built from letters once, in init; this list, not letters, drives sizing, drawing and touch
     * mapping.
     */
    public List<String> indexList;
    private Paint normalPaint;
    private Paint selectedPaint;
    /**
     * -1 means nothing is selected; set by touch and reset to -1 on UP or CANCEL.
     */
    private int selectedIndex = -1;
    private int viewWidth;
    private int viewHeight;
    private float topOffset;
    private int normalTextSize;
    private int normalTextColor;
    private float sectionHeight;
    private TextView hintView;
    private OnIndexChangedListener listener;
    private int selectedTextColor;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        indexList = new ArrayList<>();
        indexList.addAll(Arrays.asList(letters));
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpIndexBarTextSize, typedValue, true);
        normalTextSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarNormalTextColor, typedValue, true);
        normalTextColor = context.getResources().getColor(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarSelectedTextColor, typedValue, true);
        selectedTextColor = context.getResources().getColor(typedValue.resourceId);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(normalTextColor);
        normalPaint.setFakeBoldText(true);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(normalTextSize);
        selectedPaint.setColor(selectedTextColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 1, so entry 0 gets no label although it still takes the first section and can
        // be selected by touch.
        for (int i = 1; i < indexList.size(); i++) {
            String key = indexList.get(i);
            Paint.FontMetrics fm = normalPaint.getFontMetrics();
            float x = (viewWidth - normalPaint.measureText(key)) / 2;
            // Baseline that vertically centres the text in section i: section midpoint plus half
            // the font height minus the descent, shifted down by topOffset.
            float y = (sectionHeight / 2) + ((fm.bottom - fm.top) / 2) - fm.bottom + (sectionHeight * i) + topOffset;
            canvas.drawText(key, x, y, i == selectedIndex ? selectedPaint : normalPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // Keeps the larger of the new and old heights, so the sections never shrink when the view
        // gets shorter.
        viewHeight = Math.max(h, oldh);
        // Integer division happens before the value is stored as a float, and topOffset splits the
        // leftover pixels above and below; e.g. 550 px and 27 entries give sections of 20 and a
        // topOffset of 5.
        sectionHeight = viewHeight / indexList.size();
        topOffset = (viewHeight - sectionHeight * indexList.size()) / 2f;
    }

    /**
     * 实质上判断触摸事件的核心逻辑,getX(),getY(),即点击本身的坐标，在具体判断需要结合一个长度
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // performClick runs for every event, so an attached click listener fires on DOWN, on each
        // MOVE and on UP alike.
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // 像素坐标除以sectionHeight，可得该像素点在哪一行
                int size = indexList.size();
                // The section lookup ignores topOffset, and clamping puts a Y above or below the
                // bar on the first or last entry; e.g. y 95 with sections of 20 gives position 4.
                int position = (int) (y / sectionHeight);
                if (position < 0) {
                    position = 0;
                } else if (position >= size) {
                    position = size - 1;
                }
                // Without a listener nothing is selected or reported, and repeated MOVEs over the
                // same section fire only once.
                if (listener != null && position >= 0 && position < size && position != selectedIndex) {
                    selectedIndex = position;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(indexList.get(position));
                    }
                    listener.onIndexSelected(indexList.get(position), position);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSeekBarIndexes(String[] _letters) {
        this.letters = _letters;
    }

    public interface OnIndexChangedListener {
        void onIndexSelected(String key, int position);
    }
}
