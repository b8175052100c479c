package com.quanotor.partner.ui.findplant.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * The rent/sale mark in the plant's title: the img source is the drawable's resource id.
 */
class TitleImageGetter implements Html.ImageGetter {

    private final PlantDetailActivity activity;

    TitleImageGetter(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = ContextCompat.getDrawable(activity, Integer.parseInt(source));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
