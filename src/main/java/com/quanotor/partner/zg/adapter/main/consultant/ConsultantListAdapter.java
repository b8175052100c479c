/*
 * Binds consultant rows for a RecyclerView through RcyCommonAdapter, passing it the list, the
 * moreEnable flag and the view, while also keeping its own reference to the list. convert fills
 * each row with the avatar, name, post, area, listing counts and up to three label tags. It wires
 * the phone and chat icons to their listeners. A tap on the row itself arrives at
 * onContentItemClick, which logs an analytics event and hands the consultant id to the detail
 * listener. Each listener must be set before its view can be tapped.
 */
package com.quanotor.partner.zg.adapter.main.consultant;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ConsultantListBean;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class ConsultantListAdapter extends RcyCommonAdapter<ConsultantListBean> {

    /**
     * Same context and list given to the base class; the list is used to look up the tapped row's
     * id.
     */
    private Context context4;
    private List<ConsultantListBean> consultants;
    private CallPhoneListener callPhoneListener;
    private ConsultantDetailListener detailListener;

    private StartSessionListener startSessionListener;

    public ConsultantListAdapter(Context context, List<ConsultantListBean> data, boolean moreEnable, RecyclerView recyclerView) {
        super(context, data, moreEnable, recyclerView);
        context4 = context;
        consultants = data;
    }

    public void setOnCallPhoneListener(CallPhoneListener listener) {
        callPhoneListener = listener;
    }

    public void setOnConsultantDetailListener(ConsultantDetailListener listener) {
        detailListener = listener;
    }

    public void setOnStartSessionListener(StartSessionListener listener) {
        startSessionListener = listener;
    }

    @Override
    public void onContentItemClick(int position) {
        // position must be a valid index into consultants. The tap records a Umeng custom event,
        // then passes a bundle holding only the consultant_id string to detailListener, which has
        // to be set already since it is called unchecked.
        if(consultants != null) {
            /**---------------------------友盟自定义事件---------------------------**/
            MobclickAgent.onEvent(context4, "ClickOtherArea_LocationConsultantList");
            /**---------------------------------------------------------------------------**/
            BundleBuilder builder = new BundleBuilder();
            builder.putString("consultant_id", consultants.get(position).getId());
            Bundle bundle = builder.getBundle();
            detailListener.onDetail(bundle);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_consultant_list;
    }

    @Override
    public void convert(RcyViewHolder holder, final ConsultantListBean consultant) {
        ImageView ivLogo = holder.getView(R.id.ivLogo);
        ImageLoader.loadHeadImage(context4, ivLogo, consultant.getLogo());
        holder.setText(R.id.tvName,consultant.getRealName());
        // A null or empty advisor title falls back to the fixed label 顾问.
        holder.setText(R.id.tvPost, TextUtils.isEmpty(consultant.getAdvisor())? "顾问" : consultant.getAdvisor());
        holder.setVisible(R.id.tvCity, !TextUtils.isEmpty( consultant.getCityAreaName()));
        holder.setText(R.id.tvCity, consultant.getCityAreaName());
        // For example counts 2, 0 and 5 give 厂房信息2个  土地信息0个  写字楼信息5个.
        holder.setText(R.id.tvFactoryCount, "厂房信息" + consultant.getHouseCount() + "个  土地信息" + consultant.getLandCount() + "个  写字楼信息" + consultant.getOfficeCount() + "个");
        ImageView ivPhone = holder.getView(R.id.ivPhone);
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String consultantId = consultant.getId();
                String phoneNumber = consultant.getPhone();
                // callPhoneListener must be set before the phone icon can be tapped; it gets the
                // consultant's id and phone number.
                callPhoneListener.onCallPhone(consultantId, phoneNumber);
            }
        });

        ImageView ivStartSession = holder.getView(R.id.ivStartSession);
        ivStartSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startSessionListener must likewise be set before this icon is tapped; it gets
                // the whole bean.
                startSessionListener.onStartSession(consultant);
            }
        });

        // getLabels must not return null. Counts of three or more show the first three tags;
        // smaller counts show that many and hide the rest.
        if(consultant.getLabels().size() == 0) {
            // Only the container is hidden, so the inner tags keep what an earlier binding of this
            // recycled row set, unseen while it is gone.
            holder.getView(R.id.viewTag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.viewTag).setVisibility(View.VISIBLE);
            if(consultant.getLabels().size() >= 3) {
                holder.setText(R.id.tvHomePageTag1, consultant.getLabels().get(0));
                holder.setText(R.id.tvHomePageTag2, consultant.getLabels().get(1));
                holder.setText(R.id.tvHomePageTag3, consultant.getLabels().get(2));

                holder.getView(R.id.tvHomePageTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvHomePageTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvHomePageTag3).setVisibility(View.VISIBLE);
            } else if(consultant.getLabels().size() == 2) {
                // With labels [a, b], tag1 shows a, tag2 shows b and tag3 is hidden; each
                // non-empty branch sets all three visibilities, so a recycled row keeps no extra
                // tag.
                holder.setText(R.id.tvHomePageTag1, consultant.getLabels().get(0));
                holder.setText(R.id.tvHomePageTag2, consultant.getLabels().get(1));

                holder.getView(R.id.tvHomePageTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvHomePageTag2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvHomePageTag3).setVisibility(View.GONE);
            } else if(consultant.getLabels().size() == 1) {
                holder.setText(R.id.tvHomePageTag1, consultant.getLabels().get(0));

                holder.getView(R.id.tvHomePageTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvHomePageTag2).setVisibility(View.GONE);
                holder.getView(R.id.tvHomePageTag3).setVisibility(View.GONE);
            }
        }
    }

    public interface CallPhoneListener {
        /**
         * Gets the id and phone of the consultant whose phone icon was tapped.
         */
        void onCallPhone(String consultantId, String phoneNumber);
    }

    public interface ConsultantDetailListener {
        /**
         * Gets the bundle built in onContentItemClick.
         */
        void onDetail(Bundle bundle);
    }

    public interface StartSessionListener {
        void onStartSession(ConsultantListBean bean);
    }
}
