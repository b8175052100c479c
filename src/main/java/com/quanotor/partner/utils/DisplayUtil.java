package com.quanotor.partner.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Screen sizes and coloured texts.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The text's first splitAt characters in the first colour (a resource), the rest in the second. */
    public static CharSequence buildTwoColorText(Context context, String text, int firstColorId, int secondColorId, int splitAt) {
        SpannableString spannable = new SpannableString(text);
        int split = Math.min(splitAt, text.length());
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, firstColorId)), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, secondColorId)), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
