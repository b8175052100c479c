/*
 * Shows factory tag entry images and turns a tapped tag into a factory list query opened in
 * FactoryActivity. convert only loads the tag image. onContentItemClick builds a ReqFactoryList
 * from the tag's keyword and its optional HouseTagCondition, records a non-empty keyword in search
 * history, and starts the list screen with the query in a Bundle. It then logs an analytics event
 * chosen by the tag title. Search history is a JSON array stored through PrefsHelper;
 * saveSearchHistory reads it with loadSearchHistory, puts the keyword at the front, caps the list
 * at ten and writes it back with the shared Gson instance.
 */
package com.quanotor.partner.zg.adapter.main.house.factory;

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
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.HouseTagCondition;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 厂房标签入口列表适配器
 */

public class FactoryTagAdapter extends RcyCommonAdapter<ResTagListBean.ResTagBean> {
    private Context adapterContext;
    private List<ResTagListBean.ResTagBean> tags;
    /**
     * Fixed id attached to every history entry this adapter writes.
     */
    private String defaultKeyId = "99999";
    /**
     * One Gson instance reused for both reading and writing history JSON.
     */
    private Gson gson = new Gson();

    public FactoryTagAdapter(Context context, List<ResTagListBean.ResTagBean> datas,
            int layoutId, RecyclerView recyclerView) {
        super(context, datas, layoutId, recyclerView);
        adapterContext = context;
        tags = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Always returns this layout, whatever the viewType or the layoutId passed to the
        // constructor.
        return R.layout.item_main_tag_entry_layout;
    }

    @Override
    public void convert(RcyViewHolder holder, ResTagListBean.ResTagBean resTagBean) {
        ImageView ivTagEntryImg = (ImageView) holder.getView(R.id.iv_tag_entry_img);
        // Only the image is bound here; the tag title is read later, on click, for analytics.
        ImageLoader.loadRoundedImage(context, ivTagEntryImg, resTagBean.getTagImgUrl(),
                R.drawable.tag_entry_default);
    }

    @Override
    public void onContentItemClick(int position) {

        if (tags != null) {
            //发送列表请求刷新数据Bundle
            ResTagListBean.ResTagBean tagBean = tags.get(position);
            Bundle bundle = new Bundle();
            // House type 1 is set on every tag query. The keyword is copied even when empty, but
            // only a non-empty one goes into history.
            ReqFactoryList factoryList = new ReqFactoryList();
            //工厂类型
            factoryList.setHouseType(1);
            //搜索关键字
            factoryList.setKeyword(tagBean.getKeyWord());
            if (!TextUtils.isEmpty(tagBean.getKeyWord())) {
                saveSearchHistory(tagBean.getKeyWord());
            }
            //查询条件
            HouseTagCondition tagCondition = tagBean.getCondition();
            // Without a condition the query carries only the house type and keyword, and every
            // range and filter field keeps its ReqFactoryList default.
            if (tagCondition != null) {
                //面积最小值
                factoryList.setHouseSizeMin(tagCondition.getHouseSizeMin());
                //面积最大值
                factoryList.setHouseSizeMax(tagCondition.getHouseSizeMax());
                //楼层
                factoryList.setFloor(tagCondition.getFloor());
                //饭点条件列表
                factoryList.setDinner(tagCondition.getDinner());
                //电梯条件
                factoryList.setElevator(tagCondition.getElevator());
                //最大值
                factoryList.setPriceMax(tagCondition.getPriceMax());
                //最小值
                factoryList.setPriceMin(tagCondition.getPriceMin());
                //特征方面
                factoryList.setConditions(tagCondition.getConditions());
                //结构类型
                factoryList.setStructure(tagCondition.getStructure());
            }
            // The whole query travels as one Serializable extra; changing this key breaks the
            // hand-off unless the receiving screen reads the same key.
            bundle.putSerializable("factory_list_bundle", factoryList);
            Intent intent = new Intent(adapterContext, FactoryActivity.class);
            intent.putExtras(bundle);
            adapterContext.startActivity(intent);

            // Analytics runs after startActivity and only for a non-empty title equal to one of
            // four string resources; a title matching none records no event. Because the
            // comparison uses getString, the match depends on the resource text for the current
            // locale.
            if(tags!=null&&tags.get(position)!=null&&!TextUtils.isEmpty(tags.get(position).getTagTitle())){
                if(tags.get(position).getTagTitle().equals(adapterContext.getString(R.string.HaoTongQu))){
                    MobclickAgent.onEvent(adapterContext,"ClickGoodCommunicationsTitle_FactoryHome");
                }
                else if(tags.get(position).getTagTitle().equals(adapterContext.getString(R.string.JiaGouLiDing))){
                    MobclickAgent.onEvent(adapterContext,"ClickSteelStructureTitle_FactoryHome");
                }
                else if(tags.get(position).getTagTitle().equals(adapterContext.getString(R.string.DuLiYuanZi))){
                    MobclickAgent.onEvent(adapterContext,"ClickAloneCourtyardTitle_FactoryHome");
                }
                else if(tags.get(position).getTagTitle().equals(adapterContext.getString(R.string.XiaoMianJiChangFang))){
                    MobclickAgent.onEvent(adapterContext,"ClickSmallAreaTitle_FactoryHome");
                }
            }
        }

    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(String keyWord) {
        // The keyword is also saved on its own through PrefsHelper before the list history is
        // updated.
        PrefsHelper.saveSearchKeyword(adapterContext, keyWord);
        // The argument 1 selects the same history slot that both branches write to at the end.
        if (PrefsHelper.hasSearchHistory(adapterContext, 1)) {
            ArrayList<SearchHistoryAdapterBean> searchHistory = loadSearchHistory();
            SearchHistoryAdapterBean localBean = new SearchHistoryAdapterBean(keyWord,
                    defaultKeyId);
            // contains and remove use SearchHistoryAdapterBean's equals to detect a keyword
            // already in the history.
            if (!searchHistory.contains(localBean)) {
                // A new keyword goes to the front. With ten entries a to j already stored, index 9
                // (j) is dropped first, so the list stays at ten with the newest first.
                if (searchHistory.size() < 10) {
                    searchHistory.add(0, localBean);
                } else {
                    searchHistory.remove(9);
                    searchHistory.add(0, localBean);
                }
            } else {
                // A repeated keyword is moved to the front rather than duplicated, so the size
                // does not change.
                searchHistory.remove(localBean);
                searchHistory.add(0, localBean);
            }
            String historyJson = gson.toJson(searchHistory);
            PrefsHelper.saveSearchHistory(adapterContext, historyJson, 1);
        } else {
            // With no stored history, a one-entry list is written.
            ArrayList<SearchHistoryAdapterBean> localHistory = new ArrayList<>();
            localHistory.add(new SearchHistoryAdapterBean(keyWord, defaultKeyId));
            String historyJson = gson.toJson(localHistory);
            PrefsHelper.saveSearchHistory(adapterContext, historyJson, 1);
        }
    }

    /**
     * 读取搜索记录
     *
     * @return 返回搜索数据列表
     */
    private ArrayList<SearchHistoryAdapterBean> loadSearchHistory() {
        String strings = PrefsHelper.getSearchHistoryWorkshopList(adapterContext);
        // The TypeToken keeps the generic List type, so Gson builds SearchHistoryAdapterBean
        // elements rather than untyped maps.
        Type type = new TypeToken<List<SearchHistoryAdapterBean>>() {
        }.getType();
        ArrayList<SearchHistoryAdapterBean> historyBeanList = gson.fromJson(strings, type);
        // Gson returns null when the stored string holds no JSON value, so an empty list is
        // returned instead; saveSearchHistory can then add to it without a null check.
        if (null != historyBeanList) {
            return historyBeanList;
        } else {
            return new ArrayList<>();
        }
    }
}
