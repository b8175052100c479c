/*
 * Shows a chat message whose attachment is a LinkAttachment as a card with a rounded logo and the
 * listing title, and opens a detail screen for that property when the card is tapped.
 * getContentResId supplies the layout, and inflateContentView looks up the image and text views.
 * bindContentView uses those views and stores the attachment in a field that the click listener
 * reads later. The house type code picks the detail activity. Types "3" and "4" also need a
 * numeric rent-or-sale value.
 */
package com.quanotor.partner.zg.nim.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.nim.extension.LinkAttachment;

/**
 * 消息模板--卡片
 */

public class MsgViewHolderLink extends MsgViewHolderBase {

    private ImageView mDiscSourceImg;
    private TextView mDiscSourceTitle;
    private TextView mDiscSourceDetail;
    /**
     * Replaced on every bind, and the click listener reads this field when the tap happens, so a
     * tap uses the attachment of the message most recently bound to this holder.
     */
    private LinkAttachment linkAttachment;

    public MsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_triage_with_tag_view_holder;
    }

    @Override
    protected void inflateContentView() {
        mDiscSourceTitle = (TextView) view.findViewById(R.id.tv_detail_title);
        mDiscSourceImg = (ImageView) view.findViewById(R.id.iv_detail_img);
        mDiscSourceDetail = (TextView) view.findViewById(R.id.tv_detail_info);
    }

    @Override
    protected void bindContentView() {

        linkAttachment = (LinkAttachment) message.getAttachment();
        // Passing 0 removes the container's background, so only the card layout's own styling
        // shows.
        contentContainer.setBackgroundResource(0);
        ImageLoader.loadRoundedImage(context, mDiscSourceImg, linkAttachment.getLogoUrl(), R.drawable.no_pic);
        // Only the title paint is changed here. The attachment's house title is written into
        // mDiscSourceDetail.
        mDiscSourceTitle.getPaint().setFakeBoldText(true);
        mDiscSourceDetail.setText(linkAttachment.getHouseTitle());

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //点击进入详情页
                // Type codes are compared as strings. Any code not listed here, such as "5", makes
                // the tap do nothing.
                if (linkAttachment.getHouseType().equals("0")) { //工业厂房
                    FactoryDetailActivity.start(context, linkAttachment.getHouseId(), true);
                } else if(linkAttachment.getHouseType().equals("1")) { //土地出让
                    LandDetailActivity.launch(context, linkAttachment.getHouseId(), true);
                } else if(linkAttachment.getHouseType().equals("2")) { //写字楼
                    OfficeBuildingDetailsActivity.start(context, linkAttachment.getHouseId(), true);
                } else if(linkAttachment.getHouseType().equals("3")) { //商务中心
                    // Business centre and office resource screens need rent-or-sale as an integer.
                    // If it does not parse, no screen opens.
                    Integer rentOrSale = parseRentOrSale();
                    if (rentOrSale != null) {
                        OfficeHouseDetailActivity.start(context, linkAttachment.getHouseId(), rentOrSale, true);
                    }
                } else if(linkAttachment.getHouseType().equals("4")) { //办公资源
                    Integer rentOrSale = parseRentOrSale();
                    if (rentOrSale != null) {
                        OfficeResourceDetailActivity.start(context, linkAttachment.getHouseId(), rentOrSale, true);
                    }
                }else if(linkAttachment.getHouseType().equals("8")) { //仓库
                    WareHouseDetailActivity.start(context, linkAttachment.getHouseId(), true);
                } else if(linkAttachment.getHouseType().equals("9")) { //门面/商铺
                    StoreDetailActivity.start(context, linkAttachment.getHouseId(), true);
                }

            }
        });
    }

    /**
     * Returns null instead of throwing, so "1" gives 1 while "rent" or a null value (parseInt
     * throws NumberFormatException for null) gives null.
     */
    private Integer parseRentOrSale() {
        try {
            return Integer.parseInt(linkAttachment.getRentOrSale());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
