package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.widget.RoundedCornersTransform;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    //加载个人头像
    public static void loadHeadImage(Context context, ImageView view, Object url) {
        com.bumptech.glide.n.f_2 myOptions = new com.bumptech.glide.n.f_2()
                .b()
                .c()
                .d(R.drawable.placeholder_homepage_head)
                .a(R.drawable.placeholder_homepage_head)
                .a(com.bumptech.glide.load.k.h.a);

        com.bumptech.glide.g<Drawable> request = com.bumptech.glide.c_2.e(context).a(url);
        request.a(myOptions);
        request.a(view);
    }

    //圆角占位图
    public static void loadRoundedImage(Context context, final ImageView imageView, Object url, final int default_res) {
        new com.bumptech.glide.n.f_2().b().c();
        com.bumptech.glide.n.f_2 myOptions = com.bumptech.glide.n.f_2
                .c(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .d(default_res)
                .a(default_res)
                .a(com.bumptech.glide.load.k.h.a);

        com.bumptech.glide.g<Drawable> request = com.bumptech.glide.c_2.e(context).a(url);
        request.a(myOptions);
        // On failure default_res is set straight onto imageView. On success the view is forced to
        // FIT_XY so the rounded image fills it.
        request.a(new com.bumptech.glide.n.e_2<Drawable>() {
            @Override
            public boolean a(@Nullable com.bumptech.glide.load.k.o e, Object model, com.bumptech.glide.n.j.h<Drawable> target, boolean isFirstResource) {
                imageView.setImageResource(default_res);
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.n.j.h<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                return false;
            }
        });
        request.a(imageView);
    }


    //圆角图片,无占位
    public static void loadRoundedImageFit(Context context, final ImageView imageView, Object url, int radius) {
        new com.bumptech.glide.n.f_2().b().c();
        com.bumptech.glide.n.f_2 myOptions = com.bumptech.glide.n.f_2
                .c(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                .a(com.bumptech.glide.load.k.h.a);

        com.bumptech.glide.g<Drawable> request = com.bumptech.glide.c_2.e(context).a(url);
        request.a(myOptions);
        request.a(new com.bumptech.glide.n.e_2<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.n.j.h<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                return false;
            }

            // Unlike loadRoundedImage, the failure callback leaves the view untouched.
            @Override
            public boolean a(@Nullable com.bumptech.glide.load.k.o e, Object model, com.bumptech.glide.n.j.h<Drawable> target, boolean isFirstResource) {

                return false;
            }
        });
        request.a(imageView);
    }


    public static void loadCornerBitmap(Context context, String url, ImageView imageView) {

        // The 10 dp radius is converted to pixels for this screen. Only the first two corner flags
        // are enabled.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ScreenUtils2.dp2px(context, 10));
        roundedCornersTransform.setRoundedCorners(true, true, false, false);
        com.bumptech.glide.n.f_2 options = new com.bumptech.glide.n.f_2().d(R.drawable.placeholder_homepage_recommend).b(roundedCornersTransform);

        // This request is typed to Bitmap, unlike the Drawable requests above, and url is set on
        // it after it is created.
        com.bumptech.glide.g<Bitmap> request = com.bumptech.glide.c_2.e(context).c();
        request.a(url);
        request.a(options);
        request.a(imageView);

    }


    //加载占位图,有图片
    public static void loadPlaceholderImage(Context context, ImageView view, Object url, int default_res) {
        // default_res is passed to three option calls.
        com.bumptech.glide.n.f_2 requestOptions = new com.bumptech.glide.n.f_2()
                .b()
                .d(default_res)
                .a(default_res)
                .b(default_res)
                .c(Integer.MIN_VALUE)
                .a(com.bumptech.glide.load.k.h.a);

        com.bumptech.glide.g<Drawable> request = com.bumptech.glide.c_2.e(context).a(url);
        request.a(requestOptions);
        request.a(view);
    }




    //加载具体宽高的图片,有图片
    public static void loadSizedImage(Context context, String url, ImageView view, int width, int height, int default_res) {
        // width and height are passed together as one size. The fixed placeholder_detailed
        // drawable is used alongside the caller's default_res.
        com.bumptech.glide.n.f_2 requestOptions = new com.bumptech.glide.n.f_2()
                .b()
                .d(default_res)
                .a(R.drawable.placeholder_detailed)
                .a(width, height)
                .a(com.bumptech.glide.load.k.h.a);
        com.bumptech.glide.g<Drawable> request = com.bumptech.glide.c_2.e(context).a(url);
        request.a(requestOptions);
        request.a(view);
    }
}
