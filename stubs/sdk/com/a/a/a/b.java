/*
 * Stand-in for a page transformer of a transforms library that the code names only by its shrunk
 * name com.a.a.a.b (the library is not identified): it keeps the ViewPager's plain slide.
 */
package com.a.a.a;

import android.support.v4.view.ViewPager;
import android.view.View;

public class b implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setAlpha(1);
    }
}
