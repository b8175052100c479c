/*
 * Builds a drop-down filter bar with a row of tabs, a one-dp underline, and a content area below
 * them that holds a translucent mask and a container of popup views. setMenu pairs each tab with
 * the popup at the same index, and it must be called before any tab is clicked, because it creates
 * the mask and the container. A tab click opens that tab's popup, switches to it from another
 * popup, or closes it, and selectedIndex records which one is open. A tab whose text no longer
 * matches its original label keeps the selected color after its menu closes.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenuForRecommend extends LinearLayout {


    private int dividerColor = 0xFFCCCCCC;
    private int textSelectedColor = 0xFF890c85;
    private int textUnselectedColor = 0xFF111111;
    private int maskColor = 0x88888888;
    /**
     * The default is used as a pixel size, because the attribute is read with
     * getDimensionPixelSize and the tabs apply it with COMPLEX_UNIT_PX.
     */
    private int menuTextSize = 14;

    /**
     * -1 means no popup is open; any other value is the index of the open tab and its popup.
     */
    private int selectedIndex = -1;
    private int selectedIconRes;
    private int unselectedIconRes;
    /**
     * The popup container's height as a fraction of the screen height.
     */
    private float menuHeightPercent = 0.5f;

    private LinearLayout tabLayout;
    private FrameLayout menuContainer;
    private FrameLayout contentLayout;
    private View maskView;

    /**
     * The original tab labels, compared with each tab's current text to decide whether a closed
     * tab shows the selected or the unselected color.
     */
    private List<String> tabTexts = new ArrayList<>();

    public DropDownMenuForRecommend(Context context) {
        this(context, null);
    }

    public DropDownMenuForRecommend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuForRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        //read styled attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Every attribute falls back to the field default when it is absent; the underline and
        // background colors are locals because only construction uses them.
        int underlineColor = typedArray.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xFFCCCCCC);
        dividerColor = typedArray.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = typedArray.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = typedArray.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        int menuBackgroundColor = typedArray.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = typedArray.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        menuTextSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        selectedIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIconRes);
        unselectedIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, unselectedIconRes);
        menuHeightPercent = typedArray.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightPercent);
        typedArray.recycle();

        //init views
        tabLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER);
        tabLayout.setBackgroundColor(menuBackgroundColor);
        tabLayout.setLayoutParams(params);
        // The child order is tab row at 0, underline at 1 and content area at 2.
        addView(tabLayout, 0);

        View underlineView = new View(getContext());
        underlineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));
        underlineView.setBackgroundColor(underlineColor);
        addView(underlineView, 1);

        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentLayout, 2);
    }

    public void setMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews) {
        // Tab i opens the popup at container child i, so the two lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        this.tabTexts = tabTexts;

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // A tap on the dimmed area outside the popup closes the menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
        // Index 0 puts the mask under the menu container, which is added at index 1, so the popup
        // draws above the dimming.
        contentLayout.addView(maskView, 0);
        maskView.setVisibility(View.GONE);


        // Removes every child after the new mask, including a mask and container left by an
        // earlier setMenu call, and any content added before.
        while (contentLayout.getChildCount() > 1) {
            contentLayout.removeViewAt(1);
        }
        menuContainer = new FrameLayout(getContext());
        // For example, a 1920 px screen with the default 0.5 gives a 960 px tall container.
        menuContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * menuHeightPercent)));
        menuContainer.setVisibility(GONE);
        contentLayout.addView(menuContainer, 1);

        // Each popup starts visible inside the hidden container; the first tab click hides every
        // popup except the chosen one.
        for (int i = 0; i < popupViews.size(); i++) {
            final View popupView = popupViews.get(i);
            popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuContainer.addView(popupView, i);
        }
    }
    /**
     * Removes only the tab views; the popups, the mask and tabTexts stay in place.
     */
    public void clearTabs(){
        if (tabLayout!=null) {
            tabLayout.removeAllViews();
        }
    }
    /**
     * An index of -1 is ignored, so a failed lookup can be passed straight in.
     */
    public void setTabVisibility(int index,int visibility){
        if (index!=-1){
            tabLayout.getChildAt(index).setVisibility(visibility);
        }

    }

    private void addTab(@NonNull List<String> tabTexts, int i) {
        final TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Each tab has a fixed width of 100 dp, and a long label is cut with an ellipsis at the
        // end.
        textView.setLayoutParams(new LayoutParams(dpToPx(100), ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(textUnselectedColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIconRes, 0);
        textView.setText(tabTexts.get(i));
        textView.setPadding(dpToPx(20),dpToPx(12),dpToPx(20),dpToPx(12));
        textView.setLeft(dpToPx(20));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(textView);
            }
        });
        tabLayout.addView(textView);
    }

    private void onTabClicked(View v) {
        System.out.println(selectedIndex);
        // One pass handles every tab: the clicked tab is opened or closed, and every other tab is
        // reset and its popup hidden.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (v == tabLayout.getChildAt(i)) {
                // Clicking the tab that is already open closes the menu.
                if (selectedIndex == i) {
                    hideMenu();
                } else {
                    // When nothing is open, the container and mask are shown with their entry
                    // animations. When switching from another tab, only the popup changes, and the
                    // loop hides the old popup.
                    if (selectedIndex == -1) {
                        menuContainer.setVisibility(View.VISIBLE);
                        menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        menuContainer.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        menuContainer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    selectedIndex = i;

                    ((TextView) tabLayout.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIconRes, 0);
                }
            } else {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(((TextView) tabLayout.getChildAt(i)).getText().equals(tabTexts.get(i)) ? textUnselectedColor : textSelectedColor);
                ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIconRes, 0);
                // Relies on the container holding at least as many children as there are tabs.
                menuContainer.getChildAt(i).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Always hides the soft keyboard. The rest runs only when a popup is open: the tab's color is
     * restored by the label rule, the container and mask play their exit animations, and
     * selectedIndex is reset to -1.
     */
    public void hideMenu() {
        KeyboardUtils.hideSoftInput(getContext(), menuContainer);
        if (selectedIndex!=-1){
        ((TextView) tabLayout.getChildAt(selectedIndex)).setTextColor(((TextView) tabLayout.getChildAt(selectedIndex)).getText().equals(tabTexts.get(selectedIndex)) ? textUnselectedColor : textSelectedColor);
        ((TextView) tabLayout.getChildAt(selectedIndex)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIconRes, 0);
        menuContainer.setVisibility(View.GONE);
        menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        selectedIndex = -1;
        }
    }


    /**
     * dp和px转换
     */
    public int dpToPx(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. For example, 1 dp at density 1.5 gives 1.5 + 0.5
        // = 2 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics()) + 0.5);
    }

/**
 * Applies only to the tabs that exist at the time of the call; tabs added later by setMenu keep
 * their default clickability.
 */
public  void setTabClickable(boolean clickable){
        // Every tab changes clickability.
        for (int i=0;i<tabLayout.getChildCount();i++){
            tabLayout.getChildAt(i).setClickable(clickable);
        }
}
/**
 * Renames the open tab and leaves its color alone; nothing happens when no menu is open.
 */
public void setTabText(String name){
        if (selectedIndex!=-1){
            ((TextView)tabLayout.getChildAt(selectedIndex)).setText(name);
        }
}


/**
 * Renames the tab at an index, whether or not it is open, and recolors it by comparing the new
 * name with its original label.
 */
public  void setTabTextAt(int index,String name){
    TextView t = (TextView) tabLayout.getChildAt(index);
    t.setText(name);
    t.setTextColor(name.equals(tabTexts.get(index)) ? textUnselectedColor : textSelectedColor);
}
}
