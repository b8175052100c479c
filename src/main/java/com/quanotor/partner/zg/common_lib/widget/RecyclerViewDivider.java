/*
 * Item decoration that reserves a strip below every RecyclerView item and paints divider strips in
 * onDraw. The constructors pick up the theme's listDivider drawable and, in the colour variants,
 * also a fill Paint; when both exist each strip is painted twice, drawable first and colour on
 * top. getItemOffsets reserves the same bottom space whatever the orientation, while onDraw picks
 * the strip shape from the orientation given at construction.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线Decoration
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute array; the constructor reads index 0 from it to get the theme's
     * listDivider drawable, which stays null when the theme defines none.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    //当前RecyclerView的布局方式
    private int orientation;
    //默认的分割线drawable
    private Drawable divider;
    //默认分割线宽度为2px
    private int dividerHeight = 2;
    //Paint 类用于保存颜色、样式信息
    private Paint paint;
    //分割线两端的padding值
    private int dividerPadding = 0;

    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;

        //设置默认的divider
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Kept even by the colour constructors, so their strips show the theme drawable under the
        // painted colour.
        divider = a.getDrawable(0);
        a.recycle();
    }

    //用指定颜色画分隔线
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // dividerHeight is in pixels. A non-null paint makes both draw methods also fill each
        // divider rect with dividerColor.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    //设置颜色，分割线高度，边缘空白
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, int paddingEdge) {
        // Same as the previous constructor plus dividerPadding, which insets both ends of the
        // strips drawn by drawHorizontal only; drawVertical does not read it.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        this.dividerPadding = paddingEdge;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //只在底部留出分割线的空间
        outRect.set(0, 0, 0, dividerHeight);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL routes to drawVertical, which draws strips beside each child; the only other
        // accepted value, HORIZONTAL, routes to drawHorizontal, which draws strips under each
        // child.
        if (orientation == LinearLayoutManager.VERTICAL) { // 画垂直方向的分隔线
            drawVertical(c, parent);
        } else { // 画水平方向的分隔线
            drawHorizontal(c, parent);
        }
    }

    /**
     * 画水平方向的线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Strips span the parent's width minus its horizontal padding, further shrunk by
        // dividerPadding at each end; e.g. width 1080, no padding and dividerPadding 30 give x
        // from 30 to 1050.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last attached child gets no strip, though getItemOffsets still reserved space
            // under it.
            if (i == childCount - 1) continue;
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //画一条分隔线，以view Bottom + margin为top，以top + dividerHeight为bottom
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if (divider != null) {
                divider.setBounds(left + dividerPadding, top, right - dividerPadding, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left + dividerPadding, top, right - dividerPadding, bottom, paint);
            }
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        // Strips run the full padded height of the parent and start just right of each child's
        // right margin, dividerHeight pixels wide; unlike drawHorizontal, every child, the last
        // included, gets one.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //画一条分隔线，以view right +margin 为left，以left + dividerheight为right
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
