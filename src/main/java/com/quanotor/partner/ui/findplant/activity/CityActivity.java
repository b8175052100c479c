/*
 * Shows a pinyin-sorted city picker. initViews fills a list header with the located city from the
 * intent and a grid of hot cities, then loads all cities from AreaDbManager. It turns them into
 * SortCityItem entries keyed by an initial letter, sorts them with PinyinComparator and hands them
 * to the list adapter. The side bar, list and scroll listeners are separate classes built with
 * this activity. The SectionIndexer methods and filterCities all read sortedCities, so they need
 * initViews to have run first.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.HotCityAdapter;
import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.bean.AreaBean;
import com.quanotor.partner.dao.City;
import com.quanotor.partner.widget.CharacterParser;
import com.quanotor.partner.widget.CityListAdapter;
import com.quanotor.partner.widget.PinyinComparator;
import com.quanotor.partner.widget.SideBar;
import com.quanotor.partner.widget.SortCityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends BaseActivity implements SectionIndexer {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_plant)
    TextView tvTitle;
    @BindView(R.id.lv_city)
    ListView sortListView;//城市列表
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.title_layout_catalog)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    private CharacterParser characterParser;
    ArrayList<City> cityList = new ArrayList<>();
    CityListAdapter adapter;
    private GridView hotCityGrid;
    private PinyinComparator pinyinComparator;
    /**
     * City entries in adapter order; filterCities with an empty filter sorts this same list again
     * rather than a copy.
     */
    List<SortCityItem> sortedCities;
    int currentSection;

    public String locatedCity;
    private TextView locateCityView;
    ArrayList<AreaBean.DataBean.CityBean> hotCities;
    private View headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initViews() {
        // Inflated without a parent so it can be added as a list header further down, before
        // setAdapter is called.
        headerView = LayoutInflater.from(this).inflate(R.layout.city_header,
                null);
        locatedCity = getIntent().getStringExtra("locatedCity");

        locateCityView = (TextView) headerView.findViewById(R.id.tv_locate_city);
        // An empty or missing extra leaves the header text as the layout defines it.
        if (!TextUtils.isEmpty(locatedCity)) {
            locateCityView.setText(locatedCity);
        }
        /**
         * 热门城市
         */
        hotCityGrid = (GridView) headerView.findViewById(R.id.gridview);//Header View
        // The extra is cast unchecked; the hot city grid shows whatever list the caller put under
        // this key.
        hotCities = (ArrayList<AreaBean.DataBean.CityBean>) getIntent().getSerializableExtra("hotCity"); //添加热门城市
        hotCityGrid.setAdapter(new HotCityAdapter(this, hotCities));
        hotCityGrid.setOnItemClickListener(new HotCityItemClickListener(this));


        cityList.addAll(AreaDbManager.getInstance().getAllCities()); //添加所有城市
        /**
         * title
         */
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        tvNofriends = (TextView) findViewById(R.id.title_layout_no_friends);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();


        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));


        sortListView = (ListView) findViewById(R.id.lv_city);
        sortListView.addHeaderView(headerView);
        sortListView.setOnItemClickListener(new CityItemClickListener(this));
        sortedCities = convertToSortItems(cityList);

        Collections.sort(sortedCities, pinyinComparator);
        adapter = new CityListAdapter(this, sortedCities);
        sortListView.setAdapter(adapter);
        sortListView.setOnScrollListener(new CityScrollListener(this));

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one SortCityItem per City in the same order, setting the name and a one-character
     * sort letter taken from the first pinyin character.
     */
    private List<SortCityItem> convertToSortItems(ArrayList<City> mCityList) {
        List<SortCityItem> mCityIndexList = new ArrayList<>();
        for (int i = 0; i < mCityList.size(); i++) {
            SortCityItem item = new SortCityItem();
            item.setName(mCityList.get(i).getCityName());

            // 汉字转换成拼音
            String pinyin = characterParser.toPinyin(mCityList.get(i).getCityName());
            // Only the first pinyin letter is kept, upper-cased: a city whose pinyin starts with
            // "beijing" gets "B".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                // Anything outside A to Z after upper-casing, such as a digit, is grouped under
                // "#".
                item.setSortLetters("#");
            }
            mCityIndexList.add(item);
        }
        return mCityIndexList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCities(String filterStr) {
        List<SortCityItem> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // No filter shows the full list and hides the no-result text; this assigns
            // sortedCities itself, so the sort below reorders that field.
            filterDateList = sortedCities;
            tvNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (SortCityItem city : sortedCities) {
                String name = city.getName();
                // Matching is case-sensitive: a city is kept when the filter occurs anywhere in
                // its name or its pinyin starts with it.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.toPinyin(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(city);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
        // The no-result text is only ever shown here, and it is only hidden again by a later call
        // with an empty filter.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Sections are character codes rather than indexes: an item with sort letter "B" is in
        // section 66, and "#" gives 35.
        return sortedCities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first item whose upper-cased sort letter has the code sectionIndex;
        // -1 means no city starts with that letter. Positions count from the start of
        // sortedCities.
        for (int i = 0; i < sortedCities.size(); i++) {
            String l = sortedCities.get(i).getSortLetters();
            char firstChar = l.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
    }
}
