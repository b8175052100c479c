/*
 * Pager adapter that inflates one zoomable page per ScaleBannerBean and loads its URL through
 * ImageLoader, with a grey placeholder. Type 1 items load the URL after passing it through
 * ImageUtil.thumbDetailImage and show iv_tag1. Type 2 items show iv_tag2, and any other type shows
 * neither icon. Both icons report the page position to the listener set with
 * setOnItemClickListener.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class PicturePreviewAdapter extends PagerAdapter {
    private List<ScaleBannerBean> banners;
    private AppCompatActivity activity;
    private OnPreviewClickListener listener;

    public PicturePreviewAdapter(List<ScaleBannerBean> banners, AppCompatActivity activity) {
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the inflated view itself, so that view is the object removed
        // here and the one compared by identity in isViewFromObject.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ScaleBannerBean bean = banners.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_picture_preview_item, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
        // An empty URL is passed as null, so only the placeholder is shown.
        if (bean.getType() == 1){
            ImageLoader.loadPlaceholderImage(activity,photoView, ImageUtil.thumbDetailImage(TextUtils.isEmpty(bean.getXBannerUrl()) ? null : bean.getXBannerUrl())
                    , R.drawable.bg_gray_eb_solid_s5);
        }else{
            ImageLoader.loadPlaceholderImage(activity,photoView, TextUtils.isEmpty(bean.getXBannerUrl()) ? null : bean.getXBannerUrl()
                    , R.drawable.bg_gray_eb_solid_s5);
        }
        container.addView(view);
        view.setTag(position);

        ImageView ivTag1 = (ImageView) view.findViewById(R.id.iv_tag1);
        ivTag1.setVisibility(bean.getType() == 1 ? View.VISIBLE : View.GONE);
        // The listener field is read when the click happens, so a listener set after pages are
        // built still gets clicks, and clicks made before one is set are ignored.
        ivTag1.setOnClickListener(v -> {
            if (listener != null){
                listener.onPreviewClick(position);
            }
        });

        ImageView ivTag2 = (ImageView) view.findViewById(R.id.iv_tag2);
        ivTag2.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        ivTag2.setOnClickListener(v -> {
            if (listener != null){
                listener.onPreviewClick(position);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnPreviewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPreviewClickListener {
        void onPreviewClick(int position);
    }
}
