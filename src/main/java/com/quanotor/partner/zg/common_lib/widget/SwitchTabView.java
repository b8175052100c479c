/*
 * Horizontal row of single-line text tabs held in an inner container that is added as this
 * layout's first child. setTitles rebuilds every tab from the given list in one of two styles:
 * centred tabs that share the width and start with tab 0 selected, or left-aligned tabs that stay
 * hidden until setTabVisible shows them. Tab clicks and setSelectIndex both go through
 * updateSelection, which restyles each tab's text as selected or unselected, and clicks are also
 * passed on to the listener. Colours, text size, spacing, gravity, weight and height come from XML
 * attributes, with the field values as defaults.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的（筛选）Tab切换组件<br />
 * 对外属性设置：选中的字体颜色，非选中字体颜色，字体高度<br />
 */
public class SwitchTabView extends LinearLayout {

    /**
     * Last list passed to setTitles; setFontSize rebuilds the tabs from it.
     */
    List<String> titles = new ArrayList<>();
    private int selectedColor = 0xff333333;
    private int unselectedColor = 0xff999999;
    /**
     * Used as pixels in setTextSize, so the default 14 means 14 px; the XML attribute is also read
     * as a pixel dimension.
     */
    private int fontSize = 14;
    private int selectedIndex = 0;
    private LinearLayout tabContainer;
    /**
     * Field initialisers run after the super constructor, so getResources is usable here; 40 dp is
     * 120 px at density 3.
     */
    private int heightPx = dpToPx(40);
    private int childRightMargin = 0;
    private int childGravity = Gravity.CENTER;
    private int childWeight = 1;
    private OnSwitchTabItemClickListener listener;
    /**
     * One entry per tab in build order, so a tab's list position equals its index; cleared and
     * refilled by setTitles.
     */
    List<TabItem> tabItems = new ArrayList<>();
    /**
     * Centred-mode flag from the last setTitles call, reused when setFontSize rebuilds.
     */
    private boolean tabMode = false;

    public SwitchTabView(Context context) {
        this(context, null);
    }
    public void setFontSize(int fontSize){
        this.fontSize = fontSize;
        // Rebuilds every tab at the new pixel size; in scroll mode the tabs come back hidden and
        // unstyled until setTabVisible and a new selection run again.
        this.setTitles(titles,tabMode);

    }

    public void setOnSwitchTabItemClick(OnSwitchTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 用于修改高度
     *
     * @param dpHeight 高度（dp）
     */
    public void setParentHeight(int dpHeight) {
        // Resizes the inner container rather than this view; the constructor has already created
        // tabContainer, so it is non-null here.
        ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
        layoutParams.height = dpToPx(dpHeight);
        tabContainer.setLayoutParams(layoutParams);
    }

    public void setSelectIndex(int index) {
        // Only the upper bound is checked; a negative index passes and leaves every tab styled as
        // unselected.
        if (titles != null && titles.size() > index) {
            selectedIndex = index;
            updateSelection(selectedIndex);
        }
    }

    public SwitchTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void  addCenteredTab(@NonNull final List<String> titles, int index) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams;
        // Weight 0 makes tabs wrap their text; any other value gives each tab an equal share
        // through weight 1, whatever the number.
        if (childWeight == 0) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        linearLayout.setLayoutParams(layoutParams);
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(childGravity);
        text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts in the selected colour; setTitles restyles centred tabs right after building them
        // via setSelectIndex(0).
        text.setTextColor(selectedColor);
        text.setText(titles.get(index));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        linearLayout.addView(text);
        // Captured per tab so that each click listener reports its own position.
        final int finalIndex = index;
        TabItem tabItem = new TabItem();
        tabItem.setLayout(linearLayout);
        tabItem.setIndex(finalIndex);
        tabItems.add(tabItem);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = finalIndex;
                updateSelection(finalIndex);
                if (listener != null) {
                    listener.onItemClick(finalIndex);
                }
            }
        });
        tabContainer.addView(linearLayout);
    }

    public SwitchTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SwitchTabView);
        selectedColor = arr.getColor(R.styleable.SwitchTabView_ssvtextSelectedColor, selectedColor);
        unselectedColor = arr.getColor(R.styleable.SwitchTabView_ssvtextUnselectedColor, unselectedColor);
        // Text size and right spacing are read as pixel dimensions; gravity and weight are read as
        // raw integers.
        fontSize = arr.getDimensionPixelSize(R.styleable.SwitchTabView_ssvTextSize, fontSize);
        childRightMargin = arr.getDimensionPixelSize(R.styleable.SwitchTabView_ssvChildRight, childRightMargin);
        childGravity = arr.getInteger(R.styleable.SwitchTabView_ssvChildGravity, childGravity);
        childWeight = arr.getInteger(R.styleable.SwitchTabView_ssvChildWeight, childWeight);
        // Read before initContainer, which sizes the container from heightPx.
        heightPx = arr.getDimensionPixelSize(R.styleable.SwitchTabView_sswHeightPercent, heightPx);
        initContainer(context);
    }

    private void initContainer(Context context) {
        tabContainer = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.height = heightPx;
        tabContainer.setLayoutParams(layoutParams);
        tabContainer.setBackgroundResource(R.color.white);
        // Index 0 puts the container ahead of any children inflated from XML.
        addView(tabContainer, 0);
    }

    public void setTitles(@NonNull List<String> titles, boolean tabModeCenter) {
        this.titles = titles;
        // Old tab views and their TabItems are dropped together, so positions in tabItems stay in
        // step with the new titles list.
        tabContainer.removeAllViews();
        tabItems.clear();
        tabMode = tabModeCenter;
        for (int i = 0; i < this.titles.size(); i++) {
            if (tabMode) {
                // Centring gravity is set on the container only in centred mode, and setTitles
                // does not clear it.
                tabContainer.setGravity(Gravity.CENTER);
                addCenteredTab(this.titles, i);
            } else {
                addScrollTab(this.titles, i);
            }
        }
        // Only centred mode selects a tab; scroll tabs keep the plain selected colour with no
        // underline until one is clicked or setSelectIndex is called.
        if (tabMode) {
            setSelectIndex(0);
        }
    }

    private int dpToPx(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    public void addScrollTab(@NonNull final List<String> titles, int index) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.LEFT);
        linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.LEFT);
        text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setTextColor(selectedColor);
        text.setText(titles.get(index));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // childRightMargin becomes right padding on the wrapper, which spaces the tabs apart.
        linearLayout.setPadding(0, 0, childRightMargin, 0);
        linearLayout.addView(text);
        // Hidden by default; setTabVisible decides which scroll tabs appear.
        linearLayout.setVisibility(GONE);
        final int finalIndex = index;
        TabItem tabItem = new TabItem();
        tabItem.setLayout(linearLayout);
        tabItem.setIndex(finalIndex);
        tabItems.add(tabItem);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = finalIndex;
                updateSelection(finalIndex);
                if (listener != null) {
                    listener.onItemClick(finalIndex);
                }
            }
        });
        tabContainer.addView(linearLayout);
    }

    private void updateSelection(int currentSelected) {
        this.selectedIndex = currentSelected;
        // Walks every tab by list position; the matching one gets the underline drawable, the
        // selected colour and bold text, and the rest lose their background and turn normal in the
        // unselected colour.
        for (int i = 0; i < tabItems.size(); i++) {
            LinearLayout layout = tabItems.get(i).getLayout();
            if (layout.getChildAt(0) instanceof TextView) {
                if (i == selectedIndex) {
                    ((TextView) layout.getChildAt(0)).setBackgroundResource(R.drawable.search_line_down);
                    ((TextView) layout.getChildAt(0)).setTextColor(selectedColor);

                    ((TextView) layout.getChildAt(0)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    ((TextView) layout.getChildAt(0)).setBackgroundResource(0);
                    ((TextView) layout.getChildAt(0)).setTextColor(unselectedColor);
                    ((TextView) layout.getChildAt(0)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                }
            }
        }
    }

    public void setTabVisible(int index, boolean isVisible) {
        // Matches on the stored tab index, so an index with no tab changes nothing.
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getIndex() == index) {
                if (isVisible) {
                    tabItems.get(i).getLayout().setVisibility(View.VISIBLE);
                } else {
                    tabItems.get(i).getLayout().setVisibility(GONE);
                }
            }

        }

    }

    public interface OnSwitchTabItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Pairs a tab's wrapper layout with its position in the titles list.
     */
    private class TabItem {

        public LinearLayout getLayout() {
            return layout;
        }

        public int getIndex() {
            return index;
        }

        public void setLayout(LinearLayout layout) {
            this.layout = layout;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private LinearLayout layout;
        private int index;

    }


}
