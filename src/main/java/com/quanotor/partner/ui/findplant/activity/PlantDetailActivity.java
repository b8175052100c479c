/*
 * Screen that shows one listed property, chosen by a houseId taken from the launching Intent.
 * initData sends the detail request for that id and sets up the image banner, and initViews
 * attaches the scroll listener. bindDetail fills the title, price, area, location and coded
 * attributes from plantDetail. It converts numeric codes to display labels and leaves a view's
 * layout text in place for values it does not recognise. onClick handles back navigation,
 * expanding and collapsing the description, the broker page, dialling, and the extra-info panel.
 * onResume and onPause start and stop the banner's automatic page turning.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quanotor.partner.R;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.bean.PlantDetailBean;
import com.quanotor.partner.utils.DateFormatUtils;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;
import com.quanotor.partner.widget.ObservableScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlantDetailActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.viewPager_detail)
    ConvenientBanner viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.observableScrollView)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.tv_title_plant)
    TextView tvTitlePlant;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_publish_date)
    TextView tvPublishDate;
    @BindView(R.id.btn_broker_page)
    Button btnBrokerPage;
    @BindView(R.id.btn_call_broker)
    LinearLayout btnCallBroker;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_structure)
    TextView tvStructure;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_new_degree)
    TextView tvNewDegree;
    @BindView(R.id.iv_locate)
    TextView tvLocate;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_domotory_size)
    TextView tvDomotorySize;
    @BindView(R.id.tv_size_width_hight)
    TextView tvSizeWidthHight;
    @BindView(R.id.tv_office_size)
    TextView tvOfficeSize;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_fire_controll)
    TextView tvFireControll;
    @BindView(R.id.tv_width_and_height)
    TextView tvWidthAndHeight;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.btn_unfold_or_fold)
    TextView btn_unfold_or_fold;
    @BindView(R.id.ll_more_info)
    LinearLayout ll_more_info;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Defaults to -1 when the Intent has no "houseId" extra, and is sent to the server unchanged
     * in that case.
     */
    private long houseId;
    private HttpClient httpRequester;
    /**
     * Read by refreshBanner and onResume. More than one URL turns on looping and automatic page
     * turning; zero or one URL turns looping off.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stays null until it is assigned outside the methods shown. onClick checks it for null, but
     * bindDetail and bindTitle dereference it directly, so they may only run after it has been
     * set.
     */
    PlantDetailBean.PlantDetail plantDetail;
    private static final int DESCRIPTION_MAX_LINES = 3;
    /**
     * Toggled only in the btn_unfold_or_fold branch of onClick, and starts collapsed to match the
     * three-line height that setDescription applies.
     */
    private boolean descriptionExpanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant_detail;
    }

    /**
     * requestDetail runs before initBanner, but the request only sends the call. The banner's
     * click listener is set right away, while its pages are set later by refreshBanner.
     */
    @Override
    protected void initData() {
        houseId = getIntent().getLongExtra("houseId", -1);
        requestDetail();
        initBanner();
    }

    private void initBanner() {
        viewPager.setOnItemClickListener(new BannerListener(PlantDetailActivity.this));
    }

    /**
     * 请求厂房详情数据
     */
    private void requestDetail() {
        httpRequester = new HttpClient(this);
        RequestParams params = new RequestParams();
        params.put("houseId", houseId);
        // The response is handled by a HouseDetailCallback that is given this activity.
        httpRequester.request(params, "partner/house/houseDetail", new HouseDetailCallback(this));
    }

    /**
     * Automatic turning uses a 2000 ms interval and starts only when there are at least two
     * images. With a single image the banner neither loops nor turns, and the pages are still set
     * from imageUrls.
     */
    final void refreshBanner() {
        if (imageUrls.size() > 1) {
            viewPager.startTurning(2000);
            viewPager.setCanLoop(true);
        } else {
            viewPager.setCanLoop(false);
        }
        viewPager.setPages(new BannerViewHolderCreator(this), imageUrls)
                .setPageTransformer(new com.a.a.a.b());
    }

    /**
     * Fills every detail view from plantDetail, which must not be null; getPriceStr must also be
     * non-null, because equals is called on its result.
     */
    final void bindDetail() {
        bindTitle();
        //价格
        String strPrice = plantDetail.getPriceStr();
        if (strPrice.equals("面议")) {
            tvRent.setText(strPrice);
        } else tvRent.setText(strPrice + "元/㎡");

        //占地面积
        double size = plantDetail.getHouseSize();
        // Areas of 10000 or more are shown in units of ten thousand with one decimal place; for
        // example 25000 becomes "2.5W㎡". Smaller areas are cut to a whole number, so 9999.7
        // becomes "9999㎡".
        if (size >= 10000) {
            DecimalFormat df = new DecimalFormat("######0.0");
            // DecimalFormat rounds half-even by default, so 123456 becomes 12.3456 and is shown as
            // "12.3".
            String houseSize = df.format(size / (double) 10000);
            tvArea.setText(houseSize + "W㎡");
        } else {
            int houseSize = ((Double) size).intValue();
            tvArea.setText(houseSize + "㎡");
        }

        //发布标识
        String code = plantDetail.getInfCode();
        tvCode.setText(code);

        //更新日期
        String updateDate = plantDetail.getLastUpdateDate();
        String date1 = DateFormatUtils.formatDate(updateDate);
        tvPublishDate.setText(date1);

        //详细参数
        //占地面积
        tvArea2.setText(plantDetail.getLen() + "*" + plantDetail.getWide());
        //建筑面积
        int house = plantDetail.getLen();
        int floor = plantDetail.getWide();
        if (house > 0 && floor >= 0) {
            tvSizeWidthHight.setText(house + "*" + floor + "㎡");
            tvWidthAndHeight.setText(house + "*" + floor + "㎡");
        }
        //宿舍面积
        int dorm = plantDetail.getDormitorySize();
        // A dormitory or office size of zero or less leaves the view's existing text unchanged.
        if (dorm > 0) tvDomotorySize.setText(dorm + "㎡");
        //办公面积
        int off = plantDetail.getWorkSize();
        if (off > 0) tvOfficeSize.setText(off + "㎡");
        //园区
        String pname = plantDetail.getPname();
        String cname = plantDetail.getCname();
        String aname = plantDetail.getAname();
        // String concatenation turns a null name into the text "null".
        tvLocate.setText(pname + "/" + cname + "/" + aname);
        //单价
        tvPrice2.setText(plantDetail.getNewPrice() + "");
        //简介
        String description = plantDetail.getDescription();
        setDescription(description);
        //结构
        int structure = plantDetail.getStructure();
        // Codes outside 1–4 leave the structure view unchanged; the condition, canteen, floor and
        // industry mappings below also ignore unknown codes.
        if (structure == 1) tvStructure.setText("标准");
        else if (structure == 2) tvStructure.setText("铁皮房");
        else if (structure == 3) tvStructure.setText("钢结构");
        else if (structure == 4) tvStructure.setText("其它");
        //新旧程度
        int degree = plantDetail.getConditions();
        if (degree == 0) tvNewDegree.setText("全新");
        else if(degree == 1) tvNewDegree.setText("九成新");
        else if(degree == 2) tvNewDegree.setText("八成新");
        else if(degree == 3) tvNewDegree.setText("旧厂房");

        //供电
        String power = plantDetail.getPowerDistribution();
        // A null or empty value leaves tvPower unchanged. "按需" is shown as is, and any other value
        // gets "KAV" added.
        if(!(TextUtils.isEmpty(power))){
            if(power.equals("按需")) tvPower.setText(power);
            else tvPower.setText(power+"KAV");
        }
        //食堂
        int dinner = plantDetail.getDinner();
        if(dinner == 0) tvMess.setText("公有");
        else if(dinner == 1) tvMess.setText("私有");
        else if(dinner == 2) tvMess.setText("无");

        //楼层
        int type = plantDetail.getFloor();
        if(type == 1) tvFloor.setText("一楼");
        else if(type == 2) tvFloor.setText("二楼");
        else if(type == 3) tvFloor.setText("独栋");
        else if(type == 4) tvFloor.setText("其它");
        else if(type == 5) tvFloor.setText("独院");

        //电梯
        int elevator = plantDetail.getElevator();
        // Unlike the other mappings, elevator and fire codes outside 0 and 1 clear the text. Code
        // 0 means "无" for the elevator but "有" for fire control.
        if(elevator == 0) tvElevator.setText("无");
        else if(elevator == 1) tvElevator.setText("有");
        else tvElevator.setText("");

        //消防
        int fire = plantDetail.getFirefighting();
        if(fire == 0) tvFireControll.setText("有");
        else if(fire == 1) tvFireControll.setText("无");
        else tvFireControll.setText("");

        //行业
        int trade = plantDetail.getSpecialIndustry();
        if(trade == 1)tvIndustry.setText("电镀");
        else if(trade == 2)tvIndustry.setText("线路板");
        else if(trade == 3)tvIndustry.setText("化工");
        else if(trade == 4)tvIndustry.setText("物流仓库");
        else if(trade == 5)tvIndustry.setText("其它");

    }

    /**
     * Sets the text, then fixes the height to three line heights; for example a 40 px line height
     * gives 120 px. The posted DescriptionLayoutRunnable runs after the view has been laid out,
     * when the line count of the new text is known.
     */
    private void setDescription(String description) {
        tv_description.setText(description);
        int lineHeight = tv_description.getLineHeight();//行高
        int maxLines = DESCRIPTION_MAX_LINES;
        //高度默认设置为3行
        tv_description.setHeight(lineHeight * maxLines);
        tv_description.post(new DescriptionLayoutRunnable(this));
    }

    /**
     * 渲染标题
     */
    private void bindTitle() {
        // A house type of 1 selects the rent icon, and every other type selects the sale icon.
        int imgId = plantDetail.getHouseType() == 1 ? R.drawable.icon_rent : R.drawable.icon_sale;
        // The drawable's numeric resource id is written into the img src through %1$s.
        // Html.fromHtml passes that src string to TitleImageGetter, which supplies the image shown
        // after the title.
        String content = plantDetail.getTitle() + "    <img src='%1$s'>";
        content = String.format(content, imgId);
        tvTitlePlant.setText(Html.fromHtml(content,
                new TitleImageGetter(this), null));
    }

    @Override
    protected void initViews() {
        mObservableScrollView.setOnScrollChangeListener(new DetailScrollListener(this));
    }

    /**
     * A single handler for all six ids that the binder wires, switching on the id of the clicked
     * view.
     */
    @OnClick({R.id.iv_back,R.id.btn_unfold_or_fold,R.id.btn_broker_page,R.id.btn_call_broker,R.id.tv_down,R.id.tv_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_unfold_or_fold:
                if (!descriptionExpanded) {
                    // Expanding sets the height to the line height times the line count; for
                    // example 40 × 7 = 280 px. Collapsing sets it back to 40 × 3 = 120 px, the
                    // same height setDescription applies.
                    int allHeight = tv_description.getLineHeight() * tv_description.getLineCount();
                    tv_description.setHeight(allHeight);
                    btn_unfold_or_fold.setText("收起");
                    descriptionExpanded = true;
                } else {
                    //下面计算简介是收缩时的高度
                    int paddingHeight = tv_description.getPaddingTop() * 2;
                    int packHeight = tv_description.getLineHeight() * DESCRIPTION_MAX_LINES;
                    tv_description.setHeight(packHeight);
                    btn_unfold_or_fold.setText("展开");
                    descriptionExpanded = false;
                }
                break;
            case R.id.btn_broker_page:
                // Opens the broker page only for a loaded detail with a positive userId. The
                // tracking event below is recorded whether or not the page opens.
                if (plantDetail != null && plantDetail.getUserId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", plantDetail.getUserId());
                    openActivity(this, BrokerPageActivity.class, bundle);
                }
                ClickTrackingListener.onEvent(PlantDetailActivity.this, "Details_home_page");
                break;
            case R.id.btn_call_broker:
                //拨打电话
                if (plantDetail != null) {
                    String phoneNum = plantDetail.getExtension();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // ACTION_DIAL fills in the dialer without placing the call. The number is
                        // a fixed prefix, a comma and the extension, and dialers treat the comma
                        // as a pause before the extension digits. Nothing happens when the
                        // extension is empty.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        phoneIntent.setData(Uri.parse("tel:" + "400-0000000" + "," + phoneNum));
                        startActivity(phoneIntent);
                    }
                }
                ClickTrackingListener.onEvent(PlantDetailActivity.this, "Details_call_phone");
                break;
            case R.id.tv_down:
                // tv_down and tv_up swap roles, so exactly one of them is visible, and it matches
                // whether ll_more_info is shown.
                ll_more_info.setVisibility(View.VISIBLE);
                tvUp.setVisibility(View.VISIBLE);
                tvDown.setVisibility(View.GONE);
                break;
            case R.id.tv_up:
                ll_more_info.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvDown.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and click wiring through
        // PlantDetailActivity$$ViewBinder.bind. The Unbinder it returns is not kept.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the looping choice from refreshBanner so that turning resumes after onPause has
        // stopped it.
        if (imageUrls.size() > 1) {
            viewPager.startTurning(2000);
            viewPager.setCanLoop(true);
        } else {
            viewPager.setCanLoop(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops automatic page turning while the activity is not in the foreground; onResume
        // starts it again if there are enough images.
        viewPager.stopTurning();
    }

}
