/*
 * Shows office tag images in a RecyclerView, and on a tap turns that tag's condition into a
 * ReqOfficeResourceList search request that opens OfficeHouseActivity. A non-empty keyword from
 * the condition is also added to the stored search history before the activity starts.
 * onContentItemClick drives the flow, with saveKeyword and loadSearchHistory sharing the Gson
 * instance and reading and writing history through PrefsHelper with the value 4. After navigation,
 * four specific tag titles each send their own Umeng analytics event.
 */
package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.office.OfficeHouseActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeTagListBean;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OfficeTagAdapter extends RcyCommonAdapter<ResOfficeTagListBean.ResTagBean> {

    /**
     * Same list object the constructor hands to the base adapter, so a click position indexes the
     * tapped row; when null, a click neither navigates nor logs.
     */
    private List<ResOfficeTagListBean.ResTagBean> tags;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.office_house_tag_item;
    }

    @Override
    public void convert(RcyViewHolder holder, ResOfficeTagListBean.ResTagBean item) {
        ImageView ivTagImage = holder.getView(R.id.iv_tag_image);
        ImageLoader.loadRoundedImage(context, ivTagImage, item.getTagImgUrl(), R.drawable.picture_rectangle_large_w);

    }

    @Override
    public void onContentItemClick(int position) {
        if (tags != null) {
            ResOfficeTagListBean.ResTagBean resTagBean = tags.get(position);

            Bundle bundle = new Bundle();
            ReqOfficeResourceList reqOfficeResourceList = new ReqOfficeResourceList();
            // House type is 0 for every tag, and when the tag has no condition it is the only
            // field this method sets on the request.
            reqOfficeResourceList.setHouseType(0);

            ResOfficeTagListBean.OfficeTagCondition condition = resTagBean.getCondition();
            if (condition != null) {
                // The keyword is copied even when empty, but only a non-empty keyword is written
                // to history.
                reqOfficeResourceList.setKeyword(condition.getKeyWord());
                if (!TextUtils.isEmpty(condition.getKeyWord())) {
                    saveKeyword(condition.getKeyWord());
                }
                reqOfficeResourceList.setHouseSizeMin(condition.getHouseSizeMin());
                reqOfficeResourceList.setHouseSizeMax(condition.getHouseSizeMax());
                reqOfficeResourceList.setDecorate(condition.getDecorate());
                if (condition.getFeatureTag() != null) {
                    // Feature tags arrive as strings and are parsed one by one, e.g. {"3","12"}
                    // becomes {3, 12}; a non-numeric entry throws NumberFormatException before the
                    // activity starts.
                    Integer[] ints = new Integer[condition.getFeatureTag().length];
                    for (int i = 0; i < condition.getFeatureTag().length; i++) {
                        ints[i] = Integer.parseInt(condition.getFeatureTag()[i]);
                    }
                    reqOfficeResourceList.setFeatureTag(ints);
                }
            }

            // The request travels as a Serializable under this key, so the receiving screen must
            // read the same key.
            bundle.putSerializable("office_resource_list_bundle", reqOfficeResourceList);
            Intent intent = new Intent(mContext, OfficeHouseActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }


        //            umeng 埋点

        if (tags != null && tags.get(position) != null && !TextUtils.isEmpty(tags.get(position).getTagTitle())) {
            if ("交通便利".equals(tags.get(position).getTagTitle())) {

                MobclickAgent.onEvent(mContext, "ClickGoodCommunicationsTitle_OfficeHome");

            } else if ("拎包入住".equals(tags.get(position).getTagTitle())) {

                MobclickAgent.onEvent(mContext, "ClickCarryBagsTitle_OfficeHome");

            } else if (tags.get(position).getTagTitle().equals("福田南山")) {

                MobclickAgent.onEvent(mContext, "ClickFutianNanshanTitle_OfficeHome");

            } else if (tags.get(position).getTagTitle().equals("小办公室")) {

                MobclickAgent.onEvent(mContext, "ClickSmallOffice_OfficeHome");

            }
        }

    }

    private Gson gson;
    private String source;
    private Context mContext;

    /**
     * Keeps at most 10 entries, newest first. A duplicate, judged by
     * SearchHistoryAdapterBean.equals, is neither re-added nor moved to the front.
     */
    private void saveKeyword(String keyword) {
        PrefsHelper.setSearchViewHistory(mContext, keyword);
        ArrayList<SearchHistoryAdapterBean> searchHistoryLis;
        if (PrefsHelper.hasSearchHistory(mContext, 4)) {
            searchHistoryLis = loadSearchHistory();
            SearchHistoryAdapterBean searchHistoryAdapterBean = new SearchHistoryAdapterBean(keyword, source);
            if (!searchHistoryLis.contains(searchHistoryAdapterBean)) {
                // Example: with 10 entries, index 9, the oldest, is removed and the new entry goes
                // in at 0, so the size stays 10.
                if (searchHistoryLis.size() < 10) {
                    searchHistoryLis.add(0, new SearchHistoryAdapterBean(keyword, source));
                } else {
                    searchHistoryLis.remove(9);
                    searchHistoryLis.add(0, new SearchHistoryAdapterBean(keyword, source));
                }
            }
            // The list is written back even when the keyword was already present and nothing
            // changed.
            String searchHistoryListJson = gson.toJson(searchHistoryLis);
            PrefsHelper.saveSearchHistory(mContext, searchHistoryListJson, 4);
        } else {
            // With no stored history, a fresh one-entry list replaces whatever is saved.
            searchHistoryLis = new ArrayList<>();
            searchHistoryLis.add(new SearchHistoryAdapterBean(keyword, source));
            String searchHistoryListJson = gson.toJson(searchHistoryLis);
            PrefsHelper.saveSearchHistory(mContext, searchHistoryListJson, 4);
        }
    }

    private ArrayList<SearchHistoryAdapterBean> loadSearchHistory() {
        String searchHistoryListJson = PrefsHelper.getSearchHistoryOfficeResourceList(mContext);
        // TypeToken captures the generic element type so Gson builds SearchHistoryAdapterBean
        // objects rather than untyped maps.
        Type type = new TypeToken<List<SearchHistoryAdapterBean>>() {
        }.getType();
        ArrayList<SearchHistoryAdapterBean> searchHistoryList = gson.fromJson(searchHistoryListJson, type);
        // Gson returns null for null or empty JSON, so callers always get a list they can modify.
        if (searchHistoryList != null) {
            return searchHistoryList;
        }
        return new ArrayList<>();
    }

    public OfficeTagAdapter(Context context, List<ResOfficeTagListBean.ResTagBean> datas,
            int layoutId, RecyclerView recyclerView) {
        super(context, datas, layoutId, recyclerView);
        // Kept so clicks can start activities and read preferences; gson must exist before any
        // click reaches saveKeyword.
        mContext = context;
        tags = datas;
        gson = new Gson();
    }
}
