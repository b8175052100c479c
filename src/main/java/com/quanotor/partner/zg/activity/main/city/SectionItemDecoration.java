/*
 * Draws sticky section headers for a vertical city list, keyed by each ChooseCityBean's section
 * string. getItemOffsets reserves headerHeight pixels above position 0 and above each item whose
 * section differs from the previous one. onDraw paints a header into that gap. onDrawOver then
 * paints a pinned header for the first visible item on top of everything. All three read the same
 * cities list by layout position, so it must stay in step with the adapter's data, and the layout
 * manager must be a LinearLayoutManager.
 */
package com.quanotor.partner.zg.activity.main.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;

import java.util.List;

/**
 * @Description: 悬浮头部
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration{

    private List<ChooseCityBean> cities;
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private Rect textBounds;

    private int headerHeight;
    //背景色
    private int backgroundColor;
    //文字颜色
    private int textColor;
    //文字大小
    private int textSize;

    /**
     * Styling comes from the theme attributes decor_bg, decor_height, decor_text_size and
     * decor_text_color, and the theme must define all four. Each resolved resourceId goes straight
     * to the resources lookup. One TypedValue is reused and overwritten by each resolve.
     */
    public SectionItemDecoration(Context context, List<ChooseCityBean> cities) {
        this.cities = cities;

        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.decor_bg, value, true);
        backgroundColor = context.getResources().getColor(value.resourceId);

        context.getTheme().resolveAttribute(R.attr.decor_height, value, true);
        headerHeight = context.getResources().getDimensionPixelSize(value.resourceId);

        context.getTheme().resolveAttribute(R.attr.decor_text_size, value, true);
        textSize = context.getResources().getDimensionPixelSize(value.resourceId);

        context.getTheme().resolveAttribute(R.attr.decor_text_color, value, true);
        textColor = context.getResources().getColor(value.resourceId);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        textBounds = new Rect();
    }

    /**
     * The decoration keeps a reference to the list. In-place changes to the same list are seen on
     * the next layout pass; a new list object needs this call.
     */
    public void setCities(List<ChooseCityBean> cities){
        this.cities = cities;
    }

    /**
     * 绘制悬浮View的时候处理偏移量 本方法主要改变decoration与itemView之间的距离。
     * @param rect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(rect, view, parent, state);

        // Layout position is used so the offset matches what is currently laid out. Positions
        // outside the list get no offset.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (cities==null || cities.isEmpty() || pos > cities.size()-1  || pos < 0){
            return;
        }

        if (pos == 0){
            //第一个。
            rect.set(0, headerHeight, 0, 0);
        } else {
            if (cities.get(pos).getSection() == null) return;
            // Example: sections A, A, B reserve header space only at positions 0 and 2.
            if (!cities.get(pos).getSection().equals(cities.get(pos - 1).getSection())) {
                //上一个和自己不同,就设置offset
                rect.set(0, headerHeight, 0, 0);
            }
        }

    }

    /**
     * 本方法用来绘制itemView 的偏移部分。
     * @param canvas
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //它是排在下标第几个的item
            int pos = params.getViewLayoutPosition();
            if (cities==null || cities.isEmpty() || pos > cities.size()-1  || pos < 0){
                continue;
            }

            if (pos == 0){
                //第一个
                if (cities.get(pos).getSection() == null) continue;
                // Position 0 always opens a section, so it gets a header whenever its section is
                // set.
                drawSectionHeader(canvas, left, right, child, params, pos);
            } else {
                if (cities.get(pos).getSection() == null) continue;
                if (!cities.get(pos).getSection().equals(cities.get(pos - 1).getSection())) {
                    //上一个和自己不同, 就在自己附近绘制高度为sectionHeaderHeight的矩形 和 文字
                    drawSectionHeader(canvas, left, right, child, params, pos);
                }
            }
        }
    }

    /**
     * RecyclerView.ItemDecoration#onDrawOver(c, parent, state) 是最后绘制的，在{@link RecyclerView.ItemDecoration#onDraw(Canvas, RecyclerView, RecyclerView.State)}之后
     * @param canvas
     * @param parent
     * @param state
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Requires a LinearLayoutManager. A negative position means no item is visible, so nothing
        // is pinned.
        int topPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (topPosition < 0)
            return;

        if (cities==null || cities.isEmpty() ) return;

        String section = cities.get(topPosition).getSection();
        View child = parent.findViewHolderForLayoutPosition(topPosition).itemView;

        //第二个和第一个不同
        boolean flag = false;
        // Push-up effect: when the next item opens a new section and the top item's bottom edge
        // (top plus height) is above headerHeight, the pinned header is shifted up by the
        // shortfall. Example: headerHeight 40, child top -70 and height 100 give a bottom of 30.
        // The canvas moves up 10, so the next section's header appears to push this one out.
        if (topPosition + 1 < cities.size() && section!=null && !section.equals(cities.get(topPosition + 1).getSection())) {
            if (child.getHeight() + child.getTop() < headerHeight) {
                // save and restore bracket the translate so that later drawing is not shifted;
                // flag records whether a restore is owed.
                canvas.save();
                flag = true;
                canvas.translate(0, child.getHeight() + child.getTop() - headerHeight);
            }
        }
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, backgroundPaint);
        if (section == null) section = "";
        textPaint.getTextBounds(section, 0, section==null?0:section.length(), textBounds);
        // The baseline is the header bottom minus half the gap between header height and text
        // height. With headerHeight 40 and text height 20 it sits 10 px above the bottom, roughly
        // centring the text. Text starts 50 px right of the child's left padding.
        canvas.drawText(section, child.getPaddingLeft()+50, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
        if (flag)
            canvas.restore();
    }

    private void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The rectangle fills the headerHeight gap that getItemOffsets reserved directly above the
        // child's top margin, and the text uses the same centring as the pinned header.
        canvas.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(cities.get(position).getSection(), 0, cities.get(position).getSection().length(), textBounds);
        canvas.drawText(cities.get(position).getSection(), child.getPaddingLeft() + 50, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
    }
}
