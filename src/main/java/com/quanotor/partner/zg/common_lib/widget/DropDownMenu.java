/*
 * Drop-down filter menu: a row of equally weighted text tabs and a 1dp underline, above a frame
 * that holds a translucent mask and a content container sized to a fraction of the screen height.
 * After construction, setUpMenus must run before the other methods, because it builds one tab per
 * text and adds the matching popup views that those methods use. Tapping a tab or calling
 * switchMenu opens that tab's popup, swaps popups, or closes the open one, and tapping the mask
 * closes it. currentIndex tracks the open tab. A tab whose text differs from its original text
 * keeps the selected colour after it closes.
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

/**
 * 下拉菜单
 */
@SuppressWarnings("deprecation")
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabLayout;
    private FrameLayout contentLayout;
    /**
     * Original tab texts, held by reference; comparing a tab's shown text with its entry decides
     * whether the tab is coloured as having a chosen value.
     */
    private List<String> tabTexts = new ArrayList<>();
    private View maskView;
    private FrameLayout contentContainer;//展开后的内容容器

    private int currentIndex = -1; //当前点击位置，-1为收起状态

    //配置
    private int dividerColor = 0xffcccccc; // 分割线颜色
    private int textSelectedColor = 0xff890c85; // 选中后TAB文字颜色
    private int textUnselectedColor = 0xff111111;// 未选中TAB文字颜色
    private int maskColor = 0x88888888; // 蒙层颜色

    private int menuTextSize = 14; // 字号，单位px
    /**
     * Both icons default to 0, which shows no icon.
     */
    private int selectedIcon; // 选中后小图标资源
    private int unselectedIcon; // 小图标资源
    private float menuHeightPercent = 0.5f; // 下拉菜单高度占总屏高比，默认50%

    /**
     * Like the other constructors, this one runs the setup below, here with no attributes.
     */
    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, falling back to the field defaults, then adds three children in
     * order: the tab row at 0, the underline at 1 and the content frame at 2.
     */
    public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        //加载配置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Underline and menu background colours are used only while building the views here, so
        // they are not kept as fields.
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        int menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        selectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIcon);
        unselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, unselectedIcon);
        menuHeightPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightPercent);
        // Recycling must come after the last attribute read.
        a.recycle();

        //tab
        tabLayout = new LinearLayout(context);
        LayoutParams tabParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(menuBackgroundColor);
        tabLayout.setLayoutParams(tabParams);
        addView(tabLayout, 0);
        //添加分割线
        View underlineView = new View(getContext());
        LayoutParams underlineParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1));
        underlineView.setLayoutParams(underlineParams);
        underlineView.setBackgroundColor(underlineColor);
        addView(underlineView, 1);

        //content
        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentLayout, 2);
    }

    /**
     * 初始化下拉菜单
     *
     * @param tabTexts
     * @param popupViews
     */
    public void setUpMenus(@NonNull List<String> tabTexts, @NonNull List<View> popupViews) {
        // Tabs and popups are paired by index, so unequal sizes are rejected before anything is
        // built.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        this.tabTexts = tabTexts;

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i); //添加菜单项
        }

        maskView = new View(getContext());
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskParams);
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Index 0 draws the mask under the content container, so taps below the popup area land on
        // the mask and close the menu.
        contentLayout.addView(maskView, 0); //添加蒙层
        maskView.setVisibility(GONE);

        // With the new mask at index 0, this drops the view that now sits at index 1 so the
        // container can take that slot.
        if (contentLayout.getChildAt(1) != null)
            contentLayout.removeViewAt(1);
        contentContainer = new FrameLayout(getContext());
        int w = LayoutParams.MATCH_PARENT;
        // Example: a 1920px screen height and the default 0.5 give a 960px container; each popup
        // wraps its content inside it.
        int h = (int) (ScreenUtils.getScreenHeight() * menuHeightPercent);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(w, h);
        contentContainer.setLayoutParams(containerParams);
        contentContainer.setVisibility(GONE);
        contentLayout.addView(contentContainer, 1);

        // Popup i sits at container index i, matching tab i; opening a tab later shows popup i and
        // hides all the others.
        for (int i = 0; i < popupViews.size(); i++) {
            View v = popupViews.get(i);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentContainer.addView(v, i);
        }
    }

    /**
     * Zero width with weight 1 makes all tabs share the row equally. The click listener passes the
     * tab view itself, and onTabClick finds its index by identity.
     */
    private void addTab(@NonNull List<String> tabTexts, final int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LayoutParams tabParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        tab.setLayoutParams(tabParams);
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIcon, 0);
        tab.setText(tabTexts.get(i));
        tab.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(tab);
            }
        });
        tabLayout.addView(tab);
    }

    /**
     * dp转px
     */
    public int dpToPx(float d) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 2.75 is 2.75px,
        // which becomes 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // The soft keyboard is hidden even when no menu is open.
        KeyboardUtils.hideSoftInput(getContext(), contentContainer);

        // Restores the open tab's icon; its colour stays selected if its text was changed from the
        // original, for example by updateTabText.
        if (currentIndex != -1) {
            TextView textView = ((TextView) tabLayout.getChildAt(currentIndex));
            textView.setTextColor(textView.getText().equals(tabTexts.get(currentIndex)) ? textUnselectedColor : textSelectedColor);
            ((TextView) tabLayout.getChildAt(currentIndex)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIcon, 0);
            contentContainer.setVisibility(GONE);
            contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // Resetting to -1 makes the next tap reopen with the opening animations.
            currentIndex = -1;
        }
    }

    //item 点击事件
    private void onTabClick(View target) {
        System.out.println(currentIndex);
        // One pass over all tabs: the tapped index is opened, switched to or closed, and every
        // other tab gets its icon reset, its colour recomputed from its text and its popup hidden.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (target == tabLayout.getChildAt(i)) {
                // The listener hears about every tap before any state changes, with the index that
                // was open before the tap (-1 when closed).
                if (onSwitchMenuListener != null) {
                    onSwitchMenuListener.onSwitchMenu(i, currentIndex);
                }
                if (currentIndex == i) {
                    //关闭菜单
                    closeMenu();
                } else {
                    //切换菜单
                    if (currentIndex == -1) {
                        // The container, mask and opening animations are shown only when coming
                        // from the closed state; switching tabs only swaps which popup is visible.
                        contentContainer.setVisibility(VISIBLE);
                        contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        contentContainer.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        contentContainer.getChildAt(i).setVisibility(VISIBLE);
                    }
                    currentIndex = i;
                    ((TextView) tabLayout.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIcon, 0);
                }
            } else {//其他item
                TextView textView = ((TextView) tabLayout.getChildAt(i));
                textView.setTextColor(textView.getText().equals(tabTexts.get(i)) ? textUnselectedColor : textSelectedColor);
                ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIcon, 0);
                // Hiding the other popups here keeps exactly one popup visible after a switch,
                // since the branch above only shows popup i.
                contentContainer.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * 切换菜单
     *
     * @param menuIndex
     */
    public void switchMenu(int menuIndex) {
        System.out.println(currentIndex);
        // Same steps as a tab tap, driven by index and without calling onSwitchMenuListener. An
        // index outside the tabs resets every tab and hides every popup, but leaves currentIndex
        // and the container unchanged.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (menuIndex == i) {
                if (currentIndex == menuIndex) {
                    //关闭菜单
                    closeMenu();
                } else {
                    //切换菜单
                    if (currentIndex == -1) {
                        contentContainer.setVisibility(VISIBLE);
                        contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        contentContainer.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        contentContainer.getChildAt(i).setVisibility(VISIBLE);
                    }
                    currentIndex = i;
                    ((TextView) tabLayout.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIcon, 0);
                }
            } else {
                TextView textView = ((TextView) tabLayout.getChildAt(i));
                textView.setTextColor(textView.getText().equals(tabTexts.get(i)) ? textUnselectedColor : textSelectedColor);
                ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unselectedIcon, 0);
                contentContainer.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Turning clicks off stops tap-driven opening only; switchMenu and closeMenu still work.
     */
    public void setTabClickable(boolean clickable) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Renames only the open tab and does nothing while the menu is closed; the new text then
     * decides that tab's colour at the next close or switch.
     */
    public void setTabText(String text) {
        if (currentIndex != -1) {
            ((TextView) tabLayout.getChildAt(currentIndex)).setText(text);
        }
    }

    /**
     * The colour is set at once: the selected colour when the text differs from the tab's original
     * text, the unselected colour when it matches. position must be a valid tab index.
     */
    public void updateTabText(int position, String text) {
        TextView tabView = ((TextView) tabLayout.getChildAt(position));
        tabView.setText(text);
        tabView.setTextColor(text.equals(tabTexts.get(position)) ? textUnselectedColor : textSelectedColor);
    }

    private OnSwitchMenuListener onSwitchMenuListener;

    public void setOnSwitchMenuListener(OnSwitchMenuListener onSwitchMenuListener) {
        this.onSwitchMenuListener = onSwitchMenuListener;
    }

    /**
     * Called on every tab tap, before the menu changes state.
     */
    public interface OnSwitchMenuListener {
        /**
         * @param targetPosition
         * @param currentPosition 当前打开的
         */
        void onSwitchMenu(int targetPosition, int currentPosition);
    }

}
