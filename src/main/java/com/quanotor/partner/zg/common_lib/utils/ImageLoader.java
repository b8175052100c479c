/*
 * Wraps Glide to load images into ImageViews in fixed styles: circular avatars, rounded corners
 * with or without a placeholder, a partly rounded bitmap variant, and plain center-cropped or
 * fixed-size images. Each method builds RequestOptions, applies them to a request for the given
 * model and starts the load with into. The loads are asynchronous and follow the lifecycle Glide
 * derives from the context. Every method except loadCornerBitmap sets DiskCacheStrategy.ALL, which
 * caches both the source data and the transformed result on disk.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.widget.RoundedCornersTransform;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    //加载个人头像
    public static void loadHeadImage(Context context, ImageView view, Object url) {
        // The placeholder drawable is also the error image, so a broken avatar looks the same as
        // one still loading. url is an Object, so any model Glide accepts can be passed.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.placeholder_homepage_head)
                .error(R.drawable.placeholder_homepage_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(myOptions);
        request.into(view);
    }

    //圆角占位图
    public static void loadRoundedImage(Context context, final ImageView imageView, Object url, final int default_res) {
        new RequestOptions().centerCrop().circleCrop();
        // The wasabeef transformation gets radius 10 and margin 0, so all four corners are rounded
        // by 10 pixels regardless of screen density.
        RequestOptions myOptions = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(default_res)
                .error(default_res)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(myOptions);
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Setting default_res directly here is in addition to the error option. Returning
                // false lets Glide still apply its own error handling to the target.
                imageView.setImageResource(default_res);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On success the scale type is forced to FIT_XY so the rounded image fills the
                // view. Returning false lets Glide set the drawable as usual.
                if (imageView == null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                return false;
            }
        });
        request.into(imageView);
    }


    //圆角图片,无占位
    public static void loadRoundedImageFit(Context context, final ImageView imageView, Object url, int radius) {
        new RequestOptions().centerCrop().circleCrop();
        // The caller supplies radius in pixels. No placeholder or error image is set, so the view
        // keeps whatever it showed until the load succeeds.
        RequestOptions myOptions = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(myOptions);
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                // Failure does nothing beyond Glide's default handling, because the method returns
                // false.
                return false;
            }
        });
        request.into(imageView);
    }


    public static void loadCornerBitmap(Context context, String url, ImageView imageView) {

        // The radius is 10dp converted to pixels, unlike the other rounded loaders, which pass raw
        // pixels. The four flags choose which corners RoundedCornersTransform rounds.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ScreenUtils.dp2px(context, 10));
        roundedCornersTransform.setRoundedCorners(true, true, false, false);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_homepage_recommend).transform(roundedCornersTransform);

        // asBitmap makes Glide decode to a Bitmap before the transform runs. No disk cache
        // strategy is set here, so Glide's default applies.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(url);
        request.apply(options);
        request.into(imageView);

    }


    //加载占位图,有图片
    public static void loadPlaceholderImage(Context context, ImageView view, Object url, int default_res) {
        // Glide shows placeholder while loading, error when loading fails and fallback when url is
        // null, so all three states show default_res. Integer.MIN_VALUE in override is Glide's
        // Target.SIZE_ORIGINAL, which decodes the image at its full source size rather than the
        // view's size.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(default_res)
                .error(default_res)
                .fallback(default_res)
                .override(Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(requestOptions);
        request.into(view);
    }




    //加载具体宽高的图片,有图片
    public static void loadSizedImage(Context context, String url, ImageView view, int width, int height, int default_res) {
        // width and height go to override, so the image is decoded and cropped to that pixel size
        // whatever the view's size. Failures show placeholder_detailed rather than default_res.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(default_res)
                .error(R.drawable.placeholder_detailed)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(requestOptions);
        request.into(view);
    }
}
