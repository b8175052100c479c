/*
 * Runs a property search screen: the user picks one of eight property-and-deal types, enters or
 * picks a keyword, and is sent to a list or detail activity for that type. refreshSearchType turns
 * typeIndex, plus the isShenzhen flag for the office types, into the shared fields houseType,
 * searchMode, shopType, historyKey and the hint, then reloads stored history and hot words; every
 * later handler branches on searchMode and passes houseType along. In modes 2, 4 and 7, typing two
 * or more characters sends a suggestion request whose results replace the history panel. Searches
 * are saved as JSON in preferences per searchMode, and defaultCode marks entries that carry no
 * real item id. initViews finds hotWordRecycler, which initData needs, and starts a hot-word
 * request whose callback uses hotWordAdapter and spanLayoutManager from initData, so initViews
 * must run first and initData before that reply arrives.
 */
package com.quanotor.partner.zg.activity.search;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeHouseActivity;
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.warehouse.WareHouseActivity;
import com.quanotor.partner.zg.adapter.search.HotWordAdapter;
import com.quanotor.partner.zg.adapter.search.SearchFuzzeyAdater;
import com.quanotor.partner.zg.adapter.search.SearchHistoryAdapter;
import com.quanotor.partner.zg.adapter.search.SearchTypeAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqHotWord;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResHotWord;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;
import com.quanotor.partner.zg.common_lib.bean.SearchTypeBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.OfficeSearchRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both the suggestion adapter and the history adapter. The two
 * onItemClick overloads are told apart by their parameter count: four for a suggestion, two for a
 * history entry. The SearchView query callbacks only return fixed values.
 */
public class HomePageSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        SearchFuzzeyAdater.OnItemClickListener, SearchHistoryAdapter.OnItemClickListener {

    private TextView typeButton;
    private TextView cancelView;
    private ImageView clearHistoryView;
    private SearchHistoryAdapter historyAdapter;
    private Gson gson;
    private PopupWindow typePopup;
    private RecyclerView suggestionList;
    /**
     * Raw stored history text for the current type, set in refreshSearchType. It is only tested
     * for emptiness there, to decide whether to parse and show history.
     */
    private String historyKey;
    private RelativeLayout historyLayout;
    private SearchFuzzeyAdater fuzzyAdapter;
    /**
     * Latest full text of the search box, refreshed on every edit by the text watcher.
     */
    private String keyword;
    private ImageView clearButton;
    private EditText searchEdit;
    private RelativeLayout hotWordLayout;
    private RecyclerView hotWordRecycler;
    private HotWordAdapter hotWordAdapter;
    /**
     * Horizontal staggered grid for the hot words, so its span count is the number of rows;
     * updateSpanCount changes it.
     */
    StaggeredGridLayoutManager spanLayoutManager;
    //0是租厂房，1是买厂房，2是租仓库，3是买仓库，4是租写字楼，5是买写字楼，6是租土地，7是买土地
    private String[] typeNames = {"租厂房", "买厂房", "租仓库", "买仓库", "租写字楼", "买写字楼", "租土地", "买土地"};
    /**
     * Category code sent with the hot-word request; refreshSearchType sets it to 1, 6, 5, 2 or 3
     * depending on type and the isShenzhen flag.
     */
    private int shopType = 0;
    /**
     * Index into typeNames, from 0 to 7, chosen in the type popup; refreshSearchType derives all
     * other per-type fields from it.
     */
    private int typeIndex = 0;
    private boolean isShenzhen = false;//是否是深圳
    //搜索页面的模式。1是厂房列表，2是写字楼楼盘列表，3是土地列表，4是深圳写字楼房源列表，7是仓库列表
    private int searchMode = 0;
    /**
     * Id stored with history entries that come from typed text or hot words. A history click
     * compares against it to choose between a keyword list and a detail screen.
     */
    private String defaultCode = "99999";
    /**
     * True while the type popup is showing; updateArrowIcon reads it to pick the up or down arrow.
     */
    private boolean popupOpen = false;
    /**
     * Rent-or-buy value passed to every request. Modes 1, 2, 3 and 7 use 1 and 2, while mode 4
     * uses 0 and 1, as refreshSearchType sets.
     */
    private int houseType = 1;
    /**
     * The same list object is handed to HotWordAdapter in initData and is refilled in place by
     * loadHotWords rather than replaced; clicks index into it.
     */
    private List<String> hotWords = new ArrayList<>();

    /**
     * Picks the stored history string for the current typeIndex and parses it with Gson. Indexes 0
     * and 1 share the workshop store, and 4 and 5 choose between two office stores by isShenzhen.
     * A null stored string, or an index outside 0–7, gives a null result.
     */
    private ArrayList<SearchHistoryAdapterBean> getSearchHistory() {
        ArrayList<SearchHistoryAdapterBean> searchHistoryList = null;
        String suggestionHistory;
        if (typeIndex == 0) {
            suggestionHistory = PrefsHelper.getSearchHistoryWorkshopList(getAppContext());
        } else if (typeIndex == 1) {
            suggestionHistory = PrefsHelper.getSearchHistoryWorkshopList(getAppContext());
        } else if (typeIndex == 4 || typeIndex == 5) {
            if (isShenzhen) {
                suggestionHistory = PrefsHelper.getSearchHistoryOfficeResourceList(getAppContext());
            } else {
                suggestionHistory = PrefsHelper.getSearchHistoryOfficeBuildList(getAppContext());
            }
        } else if (typeIndex == 6 || typeIndex == 7) {
            suggestionHistory = PrefsHelper.getSearchHistoryLandList(getAppContext());
        } else if (typeIndex == 2 || typeIndex == 3) {
            suggestionHistory = PrefsHelper.getSearchHistoryWareHouse(getAppContext());
        } else {
            suggestionHistory = null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SearchHistoryAdapterBean objects instead of generic maps.
        Type type = new TypeToken<List<SearchHistoryAdapterBean>>() {
        }.getType();
        searchHistoryList = gson.fromJson(suggestionHistory, type);
        return searchHistoryList;
    }

    /**
     * Asks for hot words matching the current shopType and the chosen city. The panel stays
     * visible only when the reply succeeds with at least one word; an empty list, an unsuccessful
     * body or a failure hides it.
     */
    private void loadHotWords() {
        ReqHotWord reqHotWord = new ReqHotWord();
        reqHotWord.setShopType(String.valueOf(shopType));
        // Concatenating with an empty string turns the numeric city code into the string form the
        // request takes.
        reqHotWord.setCityCode(PrefsHelper.getChooseCityCode(appContext) + "");
        ResourceRequests.loadHotWord(reqHotWord, new RequestObserver<ResHotWord>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResHotWord>> response) {
                if (response.body().isSuccess()) {
                    hotWordLayout.setVisibility(View.VISIBLE);
                    ResHotWord hotWord = response.body().getData();
                    if (hotWord.getHotWords() != null && hotWord.getHotWords().size() > 0) {
                        // Clearing first makes a type switch replace the old words instead of
                        // appending to them.
                        hotWords.clear();
                        hotWords.addAll(hotWord.getHotWords());
                        // The row count is set before notifying, so the refreshed grid lays out
                        // the new words with the matching number of rows.
                        updateSpanCount();
                        hotWordAdapter.notifyDataSetChanged();
                    } else {
                        hotWordLayout.setVisibility(View.GONE);
                    }
                } else {
                    hotWordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(ApiException responseThrowable) {
                hotWordLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must run whenever typeIndex or isShenzhen changes, because searchMode, houseType and
     * shopType drive every later request, navigation and history save. For example, typeIndex 4
     * with isShenzhen true gives searchMode 4, houseType 0 and shopType 5; without the flag it
     * gives searchMode 2, houseType 1 and shopType 2.
     */
    private void refreshSearchType() {
        typeButton.setText(typeNames[typeIndex]);
        if (typeIndex == 0) {
            searchEdit.setHint(getString(R.string.input_factory_shop_keyword));
            houseType = 1;
            searchMode = 1;
            historyKey = PrefsHelper.getSearchHistoryWorkshopList(getAppContext());
            shopType = 1;
        } else if (typeIndex == 1) {
            searchEdit.setHint(getString(R.string.input_factory_shop_keyword));
            houseType = 2;
            searchMode = 1;
            historyKey = PrefsHelper.getSearchHistoryWorkshopList(getAppContext());
            shopType = 1;
        } else if (typeIndex == 2) {
            searchEdit.setHint(getString(R.string.house_warehouse_search_hint));
            houseType = 1;
            searchMode = 7;
            historyKey = PrefsHelper.getSearchHistoryWareHouse(getAppContext());
            shopType = 6;
        } else if (typeIndex == 3) {
            searchEdit.setHint(getString(R.string.house_warehouse_search_hint));
            houseType = 2;
            searchMode = 7;
            historyKey = PrefsHelper.getSearchHistoryWareHouse(getAppContext());
            shopType = 6;
        } else if (typeIndex == 4) {
            if (isShenzhen) {
                searchEdit.setHint(getString(R.string.office_house_office_hint));
                historyKey = PrefsHelper.getSearchHistoryOfficeResourceList(getAppContext());
                houseType = 0;
                searchMode = 4;
                shopType = 5;
            } else {
                searchEdit.setHint(getString(R.string.office_house_office_hint));
                historyKey = PrefsHelper.getSearchHistoryOfficeBuildList(getAppContext());
                houseType = 1;
                searchMode = 2;
                shopType = 2;
            }
        } else if (typeIndex == 5) {
            if (isShenzhen) {
                searchEdit.setHint(getString(R.string.office_house_office_hint));
                historyKey = PrefsHelper.getSearchHistoryOfficeResourceList(getAppContext());
                houseType = 1;
                searchMode = 4;
                shopType = 5;
            } else {
                searchEdit.setHint(getString(R.string.office_house_office_hint));
                historyKey = PrefsHelper.getSearchHistoryOfficeBuildList(getAppContext());
                houseType = 2;
                searchMode = 2;
                shopType = 2;
            }
        } else if (typeIndex == 6) {
            searchEdit.setHint(getString(R.string.house_land_search_hint));
            historyKey = PrefsHelper.getSearchHistoryLandList(getAppContext());
            houseType = 1;
            searchMode = 3;
            shopType = 3;
        } else if (typeIndex == 7) {
            searchEdit.setHint(getString(R.string.house_land_search_hint));
            historyKey = PrefsHelper.getSearchHistoryLandList(getAppContext());
            houseType = 2;
            searchMode = 3;
            shopType = 3;
        }

        // Non-empty stored text means a saved list exists for this type, so it is parsed and
        // shown; otherwise the history list is emptied so the previous type's entries do not stay
        // on screen.
        if (!TextUtils.isEmpty(historyKey)) {
            //更新搜索历史
            ArrayList<SearchHistoryAdapterBean> suggestionHistory = getSearchHistory();
            historyAdapter.setItems(suggestionHistory);
        } else {
            historyAdapter.setItems(null);
        }

        //更新热词
        loadHotWords();
    }

    @Override
    protected void initData() {
        // Starts with one row. loadHotWords later raises the count through updateSpanCount once
        // the words are known.
        spanLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        hotWordRecycler.setLayoutManager(spanLayoutManager);
        hotWordAdapter = new HotWordAdapter(appContext, hotWords, 0, hotWordRecycler);
        hotWordRecycler.setAdapter(hotWordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void navigateToWareHouseList(String keyWord) {
        Bundle bundle = new Bundle();
        ReqWareHouseList reqWareHouseList = new ReqWareHouseList();
        if (PrefsHelper.getChooseCityCode(getAppContext()) != 0) {
            reqWareHouseList.setCity(PrefsHelper.getChooseCityCode(getAppContext()));

        }
        //1 是租仓库，2 是买仓库
        reqWareHouseList.setHouseType(houseType);
        reqWareHouseList.setKeyword(keyWord);
        bundle.putSerializable("warehouse_list_bundle", reqWareHouseList);
        navigateTo(WareHouseActivity.class, bundle);
    }

    /**
     * Called whenever popupOpen flips: on tap before showing the popup, and from the popup's
     * dismiss listener.
     */
    private void updateArrowIcon() {
        Drawable drawable;
        if (popupOpen) {
            drawable = getResources().getDrawable(R.drawable.nav_bar_up_arrow);
        } else {
            drawable = getResources().getDrawable(R.drawable.nav_bar_down_arrow);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without bounds the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typeButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Words longer than 10 characters count as 11. A total above 20 and below 40 gives 2 rows, 40
     * or above gives 3, and 20 or less gives 1. For example, lengths 12, 8 and 6 give 11+8+6 = 25,
     * so 2 rows.
     */
    private void updateSpanCount() {
        int size = 0;
        for (int i = 0; i < hotWords.size(); i++) {
            size += hotWords.get(i).length() > 10 ? 11 : hotWords.get(i).length();
        }

        if (size > 20 && size < 40) {
            spanLayoutManager.setSpanCount(2);
        } else if (size >= 40) {
            spanLayoutManager.setSpanCount(3);
        } else {
            spanLayoutManager.setSpanCount(1);
        }
    }

    @Override
    protected void initViews() {
        // Order matters here: gson and the views are set up before refreshSearchType, which parses
        // history and writes the hint and the type label.
        setToolbarVisibility(View.GONE);
        gson = new Gson();
        typeButton = (TextView) findViewById(R.id.type_tv);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        clearHistoryView = (ImageView) findViewById(R.id.clear_search_history_iv);
        // The history list is kept only through historyAdapter, so this view needs no field.
        RecyclerView list = (RecyclerView) findViewById(R.id.search_history_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(getAppContext());
        list.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        suggestionList = (RecyclerView) findViewById(R.id.search_fuzzey_list);
        suggestionList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        fuzzyAdapter = new SearchFuzzeyAdater(getAppContext());
        suggestionList.setAdapter(fuzzyAdapter);
        fuzzyAdapter.setOnItemClickListener(this);
        historyLayout = (RelativeLayout) findViewById(R.id.search_histroy_layout);
        clearButton = (ImageView) findViewById(R.id.search_clear_btn);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        hotWordRecycler = (RecyclerView) findViewById(R.id.search_hotword_recyclerview);
        hotWordLayout = (RelativeLayout) findViewById(R.id.search_hotword_layout);

        // True only when the stored city code equals one of the two listed values; a code of 0
        // gives false. It must be set before refreshSearchType, because typeIndex 4 and 5 branch
        // on it.
        isShenzhen = PrefsHelper.getChooseCityCode(appContext) != 0 && (PrefsHelper.getChooseCityCode(appContext) == 440300 || PrefsHelper.getChooseCityCode(appContext) == 440300000);
        //更新搜索类型
        refreshSearchType();

        //清除搜索历史
        PrefsHelper.clearSearchViewHistory(getAppContext());
        // The search action makes the keyboard's action key report IME_ACTION_SEARCH, which the
        // editor action listener in initListeners handles.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    }

    @Override
    protected void initListeners() {
        // Hides the soft keyboard before finishing, so it does not stay open over the previous
        // screen.
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏键盘并关闭页面
                KeyboardUtils.hideSoftInput(appContext, cancelView);
                finish();
            }
        });

        //清除搜索历史
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the store for the current searchMode, then empties the visible list
                // to match.
                PrefsHelper.clearSearchHistory(getAppContext(), searchMode);
                if (historyAdapter != null) {
                    historyAdapter.setItems(null);
                }
            }
        });

        //弹出筛选消息
        typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is built on the first tap by showTypePopup and reused afterwards, 5 dp
                // to the right of the type label.
                popupOpen = true;
                updateArrowIcon();
                if (typePopup != null) {
                    typePopup.showAsDropDown(typeButton, ScreenUtils.dp2px(getAppContext(), 5f), ScreenUtils.dp2px(getAppContext(), 0f));
                } else {
                    showTypePopup(typeButton);
                }
            }
        });

        //设置搜索
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled. Returning false leaves the event unconsumed,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //跳转到结果页面
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        // Empty input still opens the current mode's list with an empty keyword,
                        // but nothing is added to the history.
                        if (searchMode == 1) {
                            navigateToFactoryList("");
                        } else if (searchMode == 2) {
                            navigateToOldOfficeList("");

                        } else if (searchMode == 3) {
                            //土地搜索
                            navigateToLandList("");
                        } else if (searchMode == 4) {
                            //长租写字楼搜索
                            navigateToOfficeResourceList("", null);

                        } else if (searchMode == 7) {
                            navigateToWareHouseList("");

                        }
                        // Clears the stored current search text, because no keyword was used.
                        PrefsHelper.clearSearchViewHistory(getAppContext());
                    } else {
                        // Recording with defaultCode before navigating makes this entry later
                        // reopen a keyword list rather than a detail screen.
                        String searchContent = textView.getText().toString();
                        recordSearch(searchContent, defaultCode);

                        if (searchMode == 1) {
                            navigateToFactoryList(searchContent);
                        } else if (searchMode == 2) {
                            navigateToOldOfficeList(searchContent);

                        } else if (searchMode == 3) {
                            //土地搜索
                            navigateToLandList(searchContent);
                        } else if (searchMode == 4) {
                            //长租写字楼搜索
                            navigateToOfficeResourceList(searchContent, null);

                        } else if (searchMode == 7) {
                            navigateToWareHouseList(searchContent);

                        }
                    }


                }
                return false;
            }
        });

        //设置监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Suggestions exist only for modes 2, 4 and 7 and need at least two characters.
                // For example, typing "a" in mode 7 shows history, while "ab" hides history and
                // asks for warehouse suggestions. Modes 1 and 3 always show history, and each
                // qualifying edit sends a new request.
                keyword = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(keyword) && keyword.length() >= 2 && searchMode == 2) {
                    suggestionList.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);

                    //二手写字楼
                    loadOfficeSuggestions(keyword);

                } else if (!TextUtils.isEmpty(keyword) && keyword.length() >= 2 && searchMode == 4) {
                    suggestionList.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    //写字楼
                    loadOfficeHouseSuggestions(keyword);
                } else if (!TextUtils.isEmpty(keyword) && keyword.length() >= 2 && searchMode == 7) {
                    //仓库联动
                    suggestionList.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    loadWareHouseSuggestions(keyword);

                } else {
                    suggestionList.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }

                // The clear button is shown exactly when there is text to clear.
                if (!TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

            }
        };

        searchEdit.addTextChangedListener(textWatcher);

        //设置搜索按键清除
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting empty text fires the watcher above, which hides suggestions, shows
                // history and hides this button.
                searchEdit.setText("");
            }
        });

        // A hot-word tap acts like a typed search: it records the word with defaultCode and opens
        // the current mode's list.
        hotWordAdapter.setOnHotWorldItemClickListener(new HotWordAdapter.OnHotWordItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String content = hotWords.get(position);
                recordSearch(content, defaultCode);

                if (searchMode == 1) {
                    navigateToFactoryList(content);
                } else if (searchMode == 2) {
                    navigateToOldOfficeList(content);
                } else if (searchMode == 3) {
                    //土地搜索
                    navigateToLandList(content);
                } else if (searchMode == 4) {
                    //长租写字楼搜索
                    navigateToOfficeResourceList(content, null);
                } else if (searchMode == 7) {
                    navigateToWareHouseList(content);
                }
            }
        });

    }

    //加载写字楼联想词
    private void loadOfficeHouseSuggestions(String keyWord) {
        // Suggestion source for mode 4. Each house item is copied into a ResOfficeSearch.ListBean,
        // so fuzzyAdapter shows one item type in every mode; the business district name fills the
        // town field, and coordinates are carried over. An unsuccessful reply leaves the list as
        // it was, and a successful reply with no items empties it.
        ReqOfficeHouseSearch officeHouseSearch = new ReqOfficeHouseSearch();
        officeHouseSearch.setHouseType(houseType);
        officeHouseSearch.setCityCode(PrefsHelper.getChooseCityCode(appContext));
        officeHouseSearch.setKeyword(keyWord);
        OfficeSearchRequests.searchOfficeHouses(officeHouseSearch, new RequestObserver<ResOfficeHouseListBean>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseListBean>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeHouseListBean officeHouseListBean = response.body().getData();
                    List<ResOfficeSearch.ListBean> officeSearchList = new ArrayList<>();
                    if (officeHouseListBean.getList() != null && officeHouseListBean.getList().size() > 0) {
                        for (int i = 0; i < officeHouseListBean.getList().size(); i++) {
                            ResOfficeHouseListBean.OfficeHouseListBean officeHouse = officeHouseListBean.getList().get(i);
                            ResOfficeSearch.ListBean officeSearch = new ResOfficeSearch.ListBean();
                            officeSearch.setTownName(officeHouse.getBusinessDistrictName());
                            officeSearch.setTitle(officeHouse.getTitle());
                            officeSearch.setAreaName(officeHouse.getAreaName());
                            officeSearch.setProvinceName(officeHouse.getProvinceName());
                            officeSearch.setPriceText(officeHouse.getPriceText());
                            officeSearch.setId(officeHouse.getId());
                            officeSearch.setLongitude(officeHouse.getLongitude());
                            officeSearch.setLatitude(officeHouse.getLatitude());
                            officeSearchList.add(officeSearch);
                        }
                    }
                    fuzzyAdapter.setItems(officeSearchList);
                }
            }

            @Override
            public void onFailures(ApiException responseThrowable) {
                b.c.a.b_2.a(responseThrowable.getDisplayMessage());
            }
        });

    }

    /**
     * Suggestion source for mode 2. The server already returns ResOfficeSearch items, so its list
     * goes to the adapter unchanged; an unsuccessful reply leaves the current items.
     */
    private void loadOfficeSuggestions(String keyWord) {
        ReqOfficeSearch officeSearch = new ReqOfficeSearch();
        officeSearch.setHouseType(houseType);
        officeSearch.setKeyword(keyWord);
        officeSearch.setCity(PrefsHelper.getChooseCityCode(appContext));

        OfficeSearchRequests.searchOffices(officeSearch, new RequestObserver<ResOfficeSearch>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeSearch>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeSearch resOfficeSearch = response.body().getData();
                    fuzzyAdapter.setItems(resOfficeSearch.getList());
                }
            }

            @Override
            public void onFailures(ApiException responseThrowable) {
                b.c.a.b_2.a(responseThrowable.getDisplayMessage());
            }
        });
    }


    //记录搜索内容
    private void recordSearch(String content, String buildingId) {
        //更新搜索状态.
        PrefsHelper.setSearchViewHistory(getAppContext(), content);

        //更新历史
        if (PrefsHelper.hasSearchHistory(getAppContext(), searchMode)) {
            // Keeps the history newest-first with at most 10 entries and no duplicates, where a
            // duplicate is decided by SearchHistoryAdapterBean.equals. For example, with 10 stored
            // entries a new search drops index 9 and inserts at 0, so the count stays 10.
            ArrayList<SearchHistoryAdapterBean> suggestionHistory = getSearchHistory();
            SearchHistoryAdapterBean newBean = new SearchHistoryAdapterBean(content, buildingId);
            // A new entry goes to the front; if the list is still under 10, nothing is dropped.
            if (!suggestionHistory.contains(newBean)) {
                if (suggestionHistory.size() < 10) {
                    suggestionHistory.add(0, new SearchHistoryAdapterBean(content, buildingId));
                } else {
                    suggestionHistory.remove(9);
                    suggestionHistory.add(0, new SearchHistoryAdapterBean(content, buildingId));
                }


            } else {
                // A repeated entry moves to the front. For example, [A, B, C] searched again for C
                // becomes [C, A, B], and it takes the new buildingId.
                suggestionHistory.remove(suggestionHistory.indexOf(newBean));
                suggestionHistory.add(0, new SearchHistoryAdapterBean(content, buildingId));

            }
            if (historyAdapter != null) {
                historyAdapter.setItems(suggestionHistory);
            }
            // Persists under the current searchMode and refreshes the adapter again, which covers
            // the case where historyAdapter is null above.
            saveHistory(suggestionHistory);

        } else {
            // With no stored history for this mode, the list starts with just this entry.
            ArrayList<SearchHistoryAdapterBean> newList = new ArrayList<>();
            newList.add(new SearchHistoryAdapterBean(content, buildingId));
            saveHistory(newList);

        }
    }

    /**
     * Builds the factory list request. City is set only when a city was chosen (code not 0);
     * houseType comes from refreshSearchType. The request goes in as a Serializable extra.
     */
    private void navigateToFactoryList(String keyWord) {
        Bundle bundle = new Bundle();
        ReqFactoryList reqFactoryList = new ReqFactoryList();
        if (PrefsHelper.getChooseCityCode(getAppContext()) != 0) {
            reqFactoryList.setCity(PrefsHelper.getChooseCityCode(getAppContext()));

        }
        //1 是租厂房，2 是买厂房
        reqFactoryList.setHouseType(houseType);
        reqFactoryList.setKeyword(keyWord);
        bundle.putSerializable("factory_list_bundle", reqFactoryList);
        navigateTo(FactoryActivity.class, bundle);
    }

    /**
     * Same pattern as the factory list, for land listings, with typeIndex 6 and 7 giving houseType
     * 1 and 2.
     */
    private void navigateToLandList(String keyWord) {
        Bundle bundle = new Bundle();
        ReqLandList reqLandList = new ReqLandList();
        if (PrefsHelper.getChooseCityCode(getAppContext()) != 0) {
            reqLandList.setCity(PrefsHelper.getChooseCityCode(getAppContext()));

        }
        //1 是租土地，2 是买土地
        reqLandList.setHouseType(houseType);
        reqLandList.setKeyword(keyWord);
        bundle.putSerializable("land_list_bundle", reqLandList);
        navigateTo(LandActivity.class, bundle);


    }

    /**
     * Opens the office building list used in mode 2, the path taken when the isShenzhen flag is
     * false.
     */
    private void navigateToOldOfficeList(String keyWord) {
        Bundle bundle = new Bundle();
        ReqOfficeBuildList reqOfficeBuildList = new ReqOfficeBuildList();
        if (PrefsHelper.getChooseCityCode(getAppContext()) != 0) {
            reqOfficeBuildList.setCity(PrefsHelper.getChooseCityCode(getAppContext()));

        }
        //1 是租写字楼，2 是买写字楼
        reqOfficeBuildList.setHouseType(houseType);
        reqOfficeBuildList.setKeyword(keyWord);
        bundle.putSerializable("office_build_list_bundle", reqOfficeBuildList);
        navigateTo(OldOfficeHomePageActivity.class, bundle);


    }

    /**
     * Serializes the whole list to JSON, stores it for the current searchMode and shows the same
     * list.
     */
    private void saveHistory(ArrayList<SearchHistoryAdapterBean> list) {

        String json = gson.toJson(list);
        PrefsHelper.saveSearchHistory(getAppContext(), json, searchMode);
        if (historyAdapter != null) {
            historyAdapter.setItems(list);
        }

    }

    @Override
    protected int getLayoutId2() {
        // Layout resource used for this screen.
        return R.layout.activity_homepage_search_view;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves query text changes to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true reports the submit as handled by this listener.
        return true;
    }


    /**
     * Opens the mode 4 office listing. buildingId is null for keyword searches and carries the
     * item id when the search comes from a suggestion or a history entry, so the list can also
     * filter by building.
     */
    private void navigateToOfficeResourceList(String keyWord, String buildingId) {
        Bundle bundle = new Bundle();
        ReqOfficeResourceList reqOfficeResourceList = new ReqOfficeResourceList();
        if (PrefsHelper.getChooseCityCode(getAppContext()) != 0) {
            reqOfficeResourceList.setCity(PrefsHelper.getChooseCityCode(getAppContext()));

        }
        //0 是租写字楼，1 是买写字楼
        reqOfficeResourceList.setHouseType(houseType);
        reqOfficeResourceList.setKeyword(keyWord);
        reqOfficeResourceList.setBuildingId(buildingId);
        bundle.putSerializable("office_resource_list_bundle", reqOfficeResourceList);
        navigateTo(OfficeHouseActivity.class, bundle);
    }

    /**
     * Builds a 90 dp wide dropdown with one row per typeNames entry, whose type field is its
     * index, so a clicked position equals the new typeIndex.
     */
    @SuppressLint("InflateParams")
    private void showTypePopup(View anchor) {
        View popupView = LayoutInflater.from(getAppContext()).inflate(R.layout.view_search_type_popup_list, null);

        typePopup = new PopupWindow(popupView, ScreenUtils.dp2px(getAppContext(), 90f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.search_type_popup_recycler);

        List<SearchTypeBean> types = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            SearchTypeBean type = new SearchTypeBean();
            type.setType(i);
            type.setTypeName(typeNames[i]);
            types.add(type);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        SearchTypeAdapter adapter = new SearchTypeAdapter(appContext, types);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.line1), dp2px(15)));

        adapter.setOnItemClickListener(new SearchTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                typePopup.dismiss();
                typeButton.setText(types.get(position).getTypeName());
                // The text is cleared before typeIndex changes, so the watcher runs with empty
                // input and restores the history panel instead of requesting suggestions.
                searchEdit.setText("");
                typeIndex = position;
                //更新搜索类型
                refreshSearchType();

            }
        });

        // Focusable plus a background drawable plus outside touch lets a tap outside the popup
        // dismiss it; focus also lets the back-key listener below receive key events.
        typePopup.setFocusable(true);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置好支持触屏
        typePopup.setOutsideTouchable(true);

        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back closes only the popup and consumes the key, so the activity stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    typePopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        typePopup.showAsDropDown(anchor, ScreenUtils.dp2px(getAppContext(), 5f), ScreenUtils.dp2px(getAppContext(), 0f));
        // Registered right after the first show and kept with the reused popup. Every dismissal,
        // whether by selection, back key or outside tap, resets popupOpen and the arrow.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupOpen = false;
                updateArrowIcon();
            }
        });
    }

    /**
     * Multiplies by the screen density and rounds. For example, 15 dp at density 3.0 gives 45 px,
     * used for the divider inset in the type list.
     */
    private int dp2px(int dp) {
        return Math.round(dp * this.appContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Suggestion source for mode 7. City is set even when the code is 0, and each warehouse item
     * is copied into a ResOfficeSearch.ListBean without coordinates. A failure leaves the current
     * suggestions in place.
     */
    private void loadWareHouseSuggestions(String keyWord) {
        ReqWareHouseList reqWareHouseList = new ReqWareHouseList();
        reqWareHouseList.setHouseType(houseType);
        reqWareHouseList.setCity(PrefsHelper.getChooseCityCode(appContext));
        reqWareHouseList.setKeyword(keyWord);
        OfficeSearchRequests.listWareHouses(reqWareHouseList, new RequestObserver<ResWareHouseListBean>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResWareHouseListBean>> response) {
                if (response.body().isSuccess()) {
                    ResWareHouseListBean resWareHouseListBean = response.body().getData();
                    List<ResOfficeSearch.ListBean> officeSearchList = new ArrayList<>();
                    if (resWareHouseListBean.getList() != null && resWareHouseListBean.getList().size() > 0) {
                        for (int i = 0; i < resWareHouseListBean.getList().size(); i++) {
                            ResWareHouseListBean.WareHouseBean wareHouseBean = resWareHouseListBean.getList().get(i);
                            ResOfficeSearch.ListBean officeSearch = new ResOfficeSearch.ListBean();
                            officeSearch.setTownName(wareHouseBean.getTownName());
                            officeSearch.setTitle(wareHouseBean.getTitle());
                            officeSearch.setAreaName(wareHouseBean.getAreaName());
                            officeSearch.setProvinceName(wareHouseBean.getProvinceName());
                            officeSearch.setPriceText(wareHouseBean.getPriceText());
                            officeSearch.setId(wareHouseBean.getId());
                            officeSearchList.add(officeSearch);
                        }

                    }
                    fuzzyAdapter.setItems(officeSearchList);
                }
            }

            @Override
            public void onFailures(ApiException responseThrowable) {

            }
        });
    }

    /**
     * Suggestion click: an empty name is ignored. Otherwise the item is recorded with its real id,
     * so a later history tap goes to its detail; mode 2 opens the building detail, mode 4 opens
     * the listing for that building, and mode 7 opens the warehouse detail.
     */
    @Override
    public void onItemClick(String name, String id, String longitude, String latitude) {
        if (!TextUtils.isEmpty(name)) {
            recordSearch(name, id);

            if (searchMode == 2) {
                //去往二手写字楼详情
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(OfficeBuildingDetailsActivity.class, bundle);
            } else if (searchMode == 4) {
                navigateToOfficeResourceList(name, id);
            } else if (searchMode == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(WareHouseDetailActivity.class, bundle);
            }
        }
    }

    /**
     * History click: this stores the current search text but does not move the entry to the front
     * of the history.
     */
    @Override
    public void onItemClick(String name, String id) {

        //更新搜索状态.
        PrefsHelper.setSearchViewHistory(getAppContext(), name);

        // Entries saved with defaultCode came from typed text or hot words, so they reopen the
        // mode's keyword list. Any other id came from a suggestion and opens a detail or building
        // listing; in modes 1 and 3 such an id leads nowhere.
        if (defaultCode.equals(id)) {
            if (searchMode == 1) {
                navigateToFactoryList(name);
            } else if (searchMode == 2) {
                navigateToOldOfficeList(name);
            } else if (searchMode == 3) {
                //土地搜索
                navigateToLandList(name);

            } else if (searchMode == 4) {
                //长租写字楼搜索
                navigateToOfficeResourceList(name, null);

            } else if (searchMode == 7) {
                navigateToWareHouseList(name);
            }
        } else {
            if (searchMode == 1) {

            } else if (searchMode == 2) {
                //去往二手写字楼详情
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(OfficeBuildingDetailsActivity.class, bundle);
            } else if (searchMode == 3) {

            } else if (searchMode == 4) {
                //长租写字楼搜索
                navigateToOfficeResourceList(name, id);

            } else if (searchMode == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(WareHouseDetailActivity.class, bundle);

            }
        }

    }
}
