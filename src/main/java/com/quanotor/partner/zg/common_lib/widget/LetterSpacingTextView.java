/*
 * Widens the gaps between characters by placing a non-breaking space after every character except
 * the last and shrinking or stretching each space horizontally with a ScaleXSpan. setText and
 * setSpacing both store their value and rebuild the displayed text, and getText returns the stored
 * raw text, not the padded form. For example, "abc" is shown as "a", space, "b", space, "c", with
 * the spaces at indices 1 and 3.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends AppCompatTextView {
    /**
     * Turned into a horizontal scale of (spacing + 1) / 10 for each gap, so 0 gives 0.1 and 10
     * gives 1.1.
     */
    private float spacing = 0;
    /**
     * The text as set by the caller, without the inserted spaces.
     */
    private CharSequence text;            //原始文本内容

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    private void applySpacing() {
        // Nothing is drawn until text has been set.
        if (this.text == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.text.length(); i++) {
            builder.append(this.text.charAt(i));
            if (i + 1 < this.text.length()) {
                // A non-breaking space keeps the label from wrapping at the inserted gaps.
                builder.append("\u00A0"); //不换行空格alt+00A0
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The inserted spaces sit at the odd indices, so a step of 2 starting at 1 visits only
            // the gaps.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }
    /**
     * Returns the caller's text, so code that reads it, such as the tab label comparison in
     * DropDownMenuForRecommend, never sees the inserted spaces.
     */
    @Override
    public CharSequence getText() {
        return this.text;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Stores the raw text and rebuilds the spaced form; the buffer type argument is not used,
        // because applySpacing always sets SPANNABLE.
        this.text = text;
        applySpacing();
    }

}
