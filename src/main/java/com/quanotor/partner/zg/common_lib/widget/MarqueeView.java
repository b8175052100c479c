/*
 * Cycles through a list of text notices in a flipper, showing one TextView at a time between in
 * and out animations. The constructor reads the animation direction, duration, interval and text
 * style from XML attributes. Starting is posted to the view's queue; it then clears any earlier
 * run and shows the first notice. Flipping begins only when there are two or more notices. Each
 * time an in-animation ends, a shared index advances and wraps to zero, and the next notice's view
 * is prepared, reusing a child where one exists. Clicks report the index stored in the tag of the
 * displayed view.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private int interval = 3000; //动画间隔
    /**
     * True only when XML set a duration; otherwise the animation resources keep their own timing.
     */
    private boolean hasAnimDuration = false; //是否有动画执行时长，这样可方便判断是否需要设置动画时长
    private int animDuration = 1000; //动画执行时长
    private int textSize = 14; //文字大小
    private int textColor = 0xffffffff; //文字颜色
    private boolean singleLine = false; //文字是否单行显示，默认多行
    private int gravity = 0x00000013; //文字gravity
    /**
     * Without an XML direction, the bottom-in/top-out pair is used.
     */
    private boolean hasDirection = false; //是否指定了方向
    private int direction = DIRECTION_BOTTOM_TO_TOP; //动画方向

    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    private static final int DIRECTION_TOP_TO_BOTTOM = 1;
    private static final int DIRECTION_RIGHT_TO_LEFT = 2;
    private static final int DIRECTION_LEFT_TO_RIGHT = 3;

    @AnimRes private int inAnim = R.anim.anim_bottom_in;
    @AnimRes private int outAnim = R.anim.anim_top_out;
    /**
     * setNotices stores the given list reference; the first notice is read at start and the index
     * wraps against the list's size.
     */
    private List<? extends CharSequence> notices = new ArrayList<>();
    /**
     * If a new in-animation starts before the previous one has ended, the listener cancels the new
     * one.
     */
    private boolean animating = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Reads back the index that createTextView put in the tag of the displayed child, so a
     * displayed child with an Integer tag must exist.
     */
    public int getPosition() {
        return (int) getCurrentView().getTag();
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onMvItemClickListener) {
        this.itemClickListener = onMvItemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * Both animations are loaded fresh, and their duration is overridden only when XML supplied
     * one.
     */
    private void setAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnim);
        if (hasAnimDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnim);
        if (hasAnimDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    private void startNotices(@AnimRes int inAnim, @AnimRes int outAnim) {
        // Clears the earlier run first, so repeated starts do not stack views, keep an old index
        // or keep flipping.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        currentIndex = 0;
        addView(createTextView(notices.get(currentIndex)));
        // A single notice is shown without animations or flipping.
        if (notices.size() > 1) {
            setAnimations(inAnim, outAnim);
            startFlipping();
        }
        // With one notice, this may be an in-animation left over from an earlier start.
        if (getInAnimation()!= null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animating) {
                        animation.cancel();
                    }
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With three notices the index goes 0, 1, 2, then the check turns 3 back into
                    // 0.
                    currentIndex++;
                    if (currentIndex >= notices.size()) { //轮播通知超过size自动从开始遍历
                        currentIndex = 0;
                    }
                    final TextView nextView = createTextView(notices.get(currentIndex));
                    // createTextView may return a child already in the flipper, which must not be
                    // added twice.
                    if (nextView.getParent() == null) {
                        addView(nextView);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 初始化自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);
        interval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // Presence is checked separately because getInteger returns the default whether or not the
        // attribute is set.
        hasAnimDuration = ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = ta.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension arrives in pixels and is turned back into sp, because
            // setTextSize(float) takes sp.
            textSize = (int) ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = ScreenUtils.px2sp(context, textSize);
        }
        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        // A mode other than 0, 1 or 2 leaves gravity at its initial value.
        int gravityMode = ta.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0x00000000);
        switch (gravityMode) {
            case 0://左
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1://中
                gravity = Gravity.CENTER;
                break;
            case 2://右
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        hasDirection = ta.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        // A direction outside the four constants keeps the animation pair from the field defaults.
        direction = ta.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        if (hasDirection) {
            switch (direction) {
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
            }
        }else{
            inAnim = R.anim.anim_bottom_in;
            outAnim = R.anim.anim_top_out;
        }
        ta.recycle();
        setFlipInterval(interval);
    }

    /**
     * 根据传进来的list创建单独的View
     */
    public void startWithNotices(List<? extends CharSequence> list) {
        startWithNotices(list, inAnim, outAnim);
    }

    /**
     * 根据传进来的list创建单独的View
     */
    public void startWithNotices(List<? extends CharSequence> list, @AnimRes int inAnim, @AnimRes int outAnim) {
        // Lists that the utility reports as empty are ignored, and any current run carries on.
        if (ScreenUtils.isEmpty(list)) {
            return;
        }
        setNotices(list);
        postStart(inAnim, outAnim);
    }

    private void postStart(@AnimRes final int animIn, @AnimRes final int animOut) {
        // The start runs later from the view's queue, not inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                startNotices(animIn, animOut);
            }
        });
    }

    private TextView createTextView(CharSequence text) {
        // Reuses the child after the displayed one, counting modulo 3; e.g. displayed child 1
        // gives index 2. Styling is applied only when a new TextView has to be created.
        TextView tv = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setGravity(gravity);
            tv.setTextColor(textColor);
            tv.setTextSize(textSize);
            tv.setSingleLine(singleLine);
            tv.getPaint().setFakeBoldText(true);
        }
        // Set on every call, so reused views report clicks too, and the position comes from the
        // displayed view, not from this view's own tag.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(getPosition(), (TextView) v);
            }
        });
        tv.setText(text);
        tv.setTag(currentIndex);
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
    /**
     * Index of the notice most recently prepared; each start resets it and the in-animation
     * listener advances it.
     */
    private int currentIndex;
}
