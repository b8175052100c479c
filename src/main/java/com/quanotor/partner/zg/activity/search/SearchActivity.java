/*
 * Runs a search screen for several property categories, picked by an int search type from the
 * launching bundle. For the chosen type it shows hot words fetched from the server, a history list
 * stored locally, and for some types live suggestions fetched as the user types. The suggestions
 * come from three remote searches, whose results are mapped into one item type for the fuzzy list.
 * Submitting from the keyboard, or tapping a hot word, history entry or suggestion, ends in a list
 * screen, a detail screen or an EventBus event, then finish(). houseType is shared by every
 * request and event; applySearchType and the rent/sale popup set it.
 */
package com.quanotor.partner.zg.activity.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import b.c.a.b_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeBuildActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeHouseActivity;
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.store.StoreActivity;
import com.quanotor.partner.zg.activity.main.house.warehouse.WareHouseActivity;
import com.quanotor.partner.zg.adapter.search.HotWordAdapter;
import com.quanotor.partner.zg.adapter.search.SearchFuzzeyAdater;
import com.quanotor.partner.zg.adapter.search.SearchHistoryAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqHotWord;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResHotWord;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;
import com.quanotor.partner.zg.common_lib.event.BuildingSelectEvent;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.event.SearchEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.OfficeSearchRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想页面
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchFuzzeyAdater.OnItemClickListener, SearchHistoryAdapter.OnItemClickListener {

    /**
     * Id given to history entries saved from a typed keyword rather than a chosen result; the
     * history click handler compares an entry's id with it to choose between a list screen and a
     * detail screen.
     */
    private String allCityCode = "99999";
    private RecyclerView fuzzeyRecycler;
    private EditText searchEditText;
    /**
     * Last text seen by the text watcher; the rent/sale popup handlers re-run the office
     * suggestion search with it.
     */
    private String currentKeyword;
    private RelativeLayout historyLayout;
    private SearchHistoryAdapter historyAdapter;
    private SearchFuzzeyAdater fuzzeyAdapter;
    private ImageView deleteHistoryView;
    private PopupWindow popupWindow;
    private TextView filterView;
    /**
     * Chooses which arrow icon updateFilterArrow draws: true while the rent/sale popup is open,
     * set back to false by the popup's dismiss listener.
     */
    private boolean filterExpanded = false;
    /**
     * Types 4, 5 and 6 are also handled below: 4 and 6 share one history store, and 6 hides hot
     * words and ignores the keyboard search key.
     */
    private int searchType;//搜索类型 1-工厂 2-写字楼 3-土地 7-仓库 9-店铺
    /**
     * 1 when the filter label reads rent and 2 when it reads sale; some requests and events shift
     * it to 0 for rent and 1 for sale.
     */
    private int houseType = 1;
    private RelativeLayout hotWordLayout;
    private ImageView clearButton;
    private TextView cancelView;
    /**
     * Raw stored history text for the current type; only tested for emptiness before handleKickOut
     * parses it.
     */
    private String searchKey;
    private Gson gson;
    /**
     * Sent with the hot-word request; applySearchType sets it per search type, and types 1 and 9
     * both use 1.
     */
    private int shopType = 0;
    /**
     * From the search_is_finish extra: when true, results are posted on EventBus instead of
     * opening a list screen, and the last saved keyword is prefilled.
     */
    private boolean finishOnSelect;
    private RecyclerView hotWordRecycler;
    private HotWordAdapter hotWordAdapter;
    /**
     * The same list object is handed to HotWordAdapter when it is built, so loadHotWords refills
     * it in place rather than replacing it.
     */
    private List<String> hotWords = new ArrayList<>();

    /**
     * 计算热搜关键词总长度、来确认显示多少行
     */
    private void initToolbar() {
        // Each word adds its length capped at 11. For example, words of lengths 4, 15 and 8 add 4
        // + 11 + 8 = 23, giving two rows.
        int total = 0;
        for (int i = 0; i < hotWords.size(); i++) {
            total += hotWords.get(i).length() > 10 ? 11 : hotWords.get(i).length();
        }
        // With a horizontal staggered grid the span count is the number of rows. A total of 21 to
        // 39 gives two rows, and 40 or above gives three. Any other total leaves the span count as
        // it was, one when first created.
        if (total > 20 && total < 40) {
            hotWordLayoutManager.setSpanCount(2);
        } else if (total >= 40) {
            hotWordLayoutManager.setSpanCount(3);
        }
    }

    /**
     * 读取当前搜索类型的搜索历史数据
     */
    private ArrayList<SearchHistoryAdapterBean> handleKickOut() {
        // Stays null for a type with no branch below, such as 8; Gson then returns null instead of
        // a list.
        String jsonInput = null;
        if (searchType == 1) {
            jsonInput = PrefsHelper.getFactorySearchHistory(getAppContext());
        } else if (searchType == 2) {
            jsonInput = PrefsHelper.getOfficeBuildSearchHistory(getAppContext());
        } else if (searchType == 3) {
            jsonInput = PrefsHelper.getLandSearchHistory(getAppContext());
        } else if (searchType == 4 || searchType == 6) {
            jsonInput = PrefsHelper.getOfficeResourceSearchHistory(getAppContext());
        } else if (searchType == 5) {
            jsonInput = PrefsHelper.getOfficeHouseSearchHistory(getAppContext());
        } else if (searchType == 7) {
            jsonInput = PrefsHelper.getWareHouseSearchHistory(getAppContext());
        } else if (searchType == 9) {
            jsonInput = PrefsHelper.getStoreSearchHistory(getAppContext());
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SearchHistoryAdapterBean objects rather than plain maps.
        Type type = new TypeToken<List<SearchHistoryAdapterBean>>() {
        }.getType();
        // Gson builds an ArrayList for a List target, so the value can be held as an ArrayList
        // here.
        ArrayList<SearchHistoryAdapterBean> list = gson.fromJson(jsonInput, type);
        return list;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Starts with a single row; initToolbar may raise this to two or three once hot words
        // arrive.
        hotWordLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        hotWordRecycler.setLayoutManager(hotWordLayoutManager);
        // Uses hotWordRecycler and hotWordLayout, which initViews looks up, and creates the
        // adapter that initListeners later registers a click listener on.
        hotWordAdapter = new HotWordAdapter(appContext, hotWords, 0, hotWordRecycler);
        hotWordRecycler.setAdapter(hotWordAdapter);
        // Type 6 hides the hot-word panel and makes no hot-word request.
        if (searchType != 6) {
            hotWordLayout.setVisibility(View.VISIBLE);
            loadHotWords();
        } else {
            hotWordLayout.setVisibility(View.GONE);
        }
    }

    StaggeredGridLayoutManager hotWordLayoutManager;

    /**
     * 加载热搜关键词
     */
    private void loadHotWords() {
        ReqHotWord reqHotWord = new ReqHotWord();
        // shopType must already be set by applySearchType for the server to return the right
        // category's hot words.
        reqHotWord.setShopType(String.valueOf(shopType));
        // Appending an empty string turns the numeric city code into the string the request takes.
        reqHotWord.setCityCode(PrefsHelper.getCityCode(appContext) + "");
        ResourceRequests.loadHotWord(reqHotWord, new RequestObserver<ResHotWord>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResHotWord>> response) {
                // The panel is made visible on success, then hidden again if the word list is null
                // or empty.
                if (response.body().isSuccess()) {
                    hotWordLayout.setVisibility(View.VISIBLE);
                    ResHotWord resHotWord = response.body().getData();
                    if (resHotWord.getHotWords() == null || resHotWord.getHotWords().isEmpty()) {
                        hotWordLayout.setVisibility(View.GONE);
                    } else {
                        // Cleared first, so words from an earlier reply never pile up.
                        hotWords.clear();
                        hotWords.addAll(resHotWord.getHotWords());
                        // Row count is computed before the adapter is notified, so the first
                        // layout pass uses it.
                        initToolbar();
                        hotWordAdapter.notifyDataSetChanged();
                    }
                } else {
                    hotWordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(ApiException exception) {
                b_2.a(exception.getDisplayMessage());
                // Any request failure hides the panel, so a stale or empty hot-word area is never
                // left on screen.
                hotWordLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据搜索类型 分别设置样式
     */
    private void applySearchType() {
        // Each branch sets the hint, the filter label, the default houseType, the stored history
        // text and shopType. Only type 3 starts on sale (houseType 2); the others start on rent.
        if (searchType == 1) {
            searchEditText.setHint(getString(R.string.search_edit_text_hint1));
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            searchKey = PrefsHelper.getFactorySearchHistory(getAppContext());//获取搜索历史  工厂
            shopType = 1;
        } else if (searchType == 2) {//写字楼
            searchEditText.setHint(getString(R.string.search_edit_text_hint2));
            searchKey = PrefsHelper.getOfficeBuildSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            shopType = 2;
        } else if (searchType == 3) {//土地
            searchEditText.setHint(getString(R.string.search_edit_text_hint3));
            searchKey = PrefsHelper.getLandSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            filterView.setText(getString(R.string.filter_sale));
            houseType = 2;
            shopType = 3;
        } else if (searchType == 4 || searchType == 6) {
            searchEditText.setHint(getString(R.string.search_edit_text_hint2));
            searchKey = PrefsHelper.getOfficeResourceSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            shopType = 5;
        } else if (searchType == 5) {
            searchEditText.setHint(getString(R.string.search_edit_text_hint2));
            searchKey = PrefsHelper.getOfficeHouseSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            shopType = 4;
        } else if (searchType == 7) {//仓库
            searchEditText.setHint(getString(R.string.search_edit_text_hint9));
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            searchKey = PrefsHelper.getWareHouseSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            shopType = 6;
        } else if (searchType == 9) {//店铺
            searchEditText.setHint(getString(R.string.search_editing_9));
            filterView.setText(getString(R.string.filter_rent));
            houseType = 1;
            searchKey = PrefsHelper.getStoreSearchHistory(getAppContext());//获取搜索历史通过本地保存记录获取
            shopType =1;
        }
        // History is parsed only when something is stored; with nothing stored the history list
        // keeps its initial items.
        if (!TextUtils.isEmpty(searchKey)) {
            ArrayList<SearchHistoryAdapterBean> kickOut = handleKickOut();
            historyAdapter.setItems(kickOut);
        }
        // Without finishOnSelect the stored last keyword is wiped. With it, the keyword is put
        // back into the box and the cursor is placed after its last character.
        if (!finishOnSelect) {
            PrefsHelper.clearSearchKeyword(getAppContext());
        } else {
            if (!TextUtils.isEmpty(PrefsHelper.getSearchKeyword(getAppContext()))) {
                searchEditText.setText(PrefsHelper.getSearchKeyword(getAppContext()));
                searchEditText.setSelection(PrefsHelper.getSearchKeyword(getAppContext()).length());
            }
        }
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        // The bundle must carry search_type; a missing key reads as 0, which matches no branch in
        // applySearchType.
        Bundle bundle = getIntentBundle();
        searchType = bundle.getInt("search_type");//搜索类型
        finishOnSelect = bundle.getBoolean("search_is_finish");
        // Must be created before applySearchType, which parses history through handleKickOut.
        gson = new Gson();
        filterView = (TextView) findViewById(R.id.filter);
        cancelView = (TextView) findViewById(R.id.cancel);
        deleteHistoryView = (ImageView) findViewById(R.id.delete_history);
        RecyclerView historyRecycler = (RecyclerView) findViewById(R.id.recycler_history);
        historyRecycler.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        historyAdapter = new SearchHistoryAdapter(getAppContext());
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        fuzzeyRecycler = (RecyclerView) findViewById(R.id.recycler_fuzzey);
        fuzzeyRecycler.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        fuzzeyAdapter = new SearchFuzzeyAdater(getAppContext());
        fuzzeyRecycler.setAdapter(fuzzeyAdapter);
        fuzzeyAdapter.setOnItemClickListener(this);
        historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
        clearButton = (ImageView) findViewById(R.id.delete_text);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        hotWordRecycler = (RecyclerView) findViewById(R.id.hot_word_recycler);
        hotWordLayout = (RelativeLayout) findViewById(R.id.hot_word_tab);
        // Runs after every view lookup above, since it writes to the edit text, filter label and
        // history adapter.
        applySearchType();
        // Needed so the editor-action listener receives IME_ACTION_SEARCH when the keyboard key is
        // pressed.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//3键盘搜索键
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                // Hides the keyboard before closing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(appContext, cancelView);
                finish();
            }
        });
        deleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored history for this search type, then empties the visible list.
                PrefsHelper.clearSearchHistory(SearchActivity.this.getAppContext(), searchType);
                if (historyAdapter != null) {
                    historyAdapter.setItems((List<SearchHistoryAdapterBean>) null);
                }
            }
        });
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips to the retract icon before the popup opens; the popup's dismiss
                // listener flips it back.
                filterExpanded = true;
                updateFilterArrow();
                showFilterPopup(filterView);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Type 6 ignores the keyboard search key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchType != 6) {
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        // An empty box still opens the target with an empty keyword; no history is
                        // saved and the stored keyword is cleared.
                        openSearchTarget("");
                        PrefsHelper.clearSearchKeyword(getAppContext());
                        finish();
                    } else {
                        String keyword = v.getText().toString();
                        // Saved with the allCityCode id, so tapping this history entry later
                        // reopens a list instead of a detail page.
                        saveHistory(keyword, allCityCode);
                        openSearchTarget(keyword);
                        finish();
                    }
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Types 2, 4, 5 and 7 fetch suggestions once the text has two or more characters;
                // for example, typing "a" keeps the history shown and "ab" starts a request. Types
                // 1, 3 and 9 always show history. Because the length check in the second branch is
                // grouped with type 4 alone, type 6 takes that branch on every change, even for
                // empty text.
                currentKeyword = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 2) {//搜索写字楼联想
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchOffice(currentKeyword);//写字楼
                } else if ((!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 4) || searchType == 6) {
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchOfficeHouse(currentKeyword);
                } else if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 5) {
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchOfficeHouse(currentKeyword);
                } else if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 7) {//搜索仓库
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchWareHouse(currentKeyword);//仓库
                } else {
                    fuzzeyRecycler.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }
                //有输入时才显示清除按钮
                if (!TextUtils.isEmpty(currentKeyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        };
        searchEditText.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the clear button and brings
                // the history list back.
                searchEditText.setText("");
            }
        });
        hotWordAdapter.setOnHotWorldItemClickListener(new HotWordAdapter.OnHotWordItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the shared hotWords list that backs the adapter.
                String hotWord = hotWords.get(position);
                openSearchTarget(hotWord);
                finish();
            }
        });
    }

    /**
     * 搜索写字楼
     */
    private void searchOfficeHouse(String keyword) {

        ReqOfficeHouseSearch req = new ReqOfficeHouseSearch();
        // Maps rent (1, or 0) to 0 and sale (2) to 1; any other houseType leaves the request's
        // house type unset.
        if (houseType == 1 || houseType == 0) {
            req.setHouseType(0);
        } else if (houseType == 2) {
            req.setHouseType(1);
        }
        req.setCityCode(PrefsHelper.getCityCode(appContext));
        req.setKeyword(keyword);
        OfficeSearchRequests.searchOfficeHouses(req, new RequestObserver<ResOfficeHouseListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseListBean>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeHouseListBean resOfficeHouseListBean = response.body().getData();
                    // Each result is copied into ResOfficeSearch.ListBean so the fuzzy adapter
                    // handles one item type; the business district name goes into the town name
                    // field.
                    List<ResOfficeSearch.ListBean> officeBuildAll = new ArrayList<>();
                    ResOfficeSearch.ListBean officeBuild;
                    if (resOfficeHouseListBean.getList() != null && resOfficeHouseListBean.getList().size() > 0) {
                        for (int i = 0; i < resOfficeHouseListBean.getList().size(); i++) {
                            ResOfficeHouseListBean.OfficeHouseListBean bean = resOfficeHouseListBean.getList().get(i);
                            officeBuild = new ResOfficeSearch.ListBean();
                            officeBuild.setTownName(bean.getBusinessDistrictName());
                            officeBuild.setTitle(bean.getTitle());
                            officeBuild.setAreaName(bean.getAreaName());
                            officeBuild.setProvinceName(bean.getProvinceName());
                            officeBuild.setPriceText(bean.getPriceText());
                            officeBuild.setId(bean.getId());
                            officeBuild.setLongitude(bean.getLongitude());
                            officeBuild.setLatitude(bean.getLatitude());
                            officeBuildAll.add(officeBuild);
                        }
                    }
                    // Runs even when the reply has no items, so the list is replaced by an empty
                    // one rather than keeping old suggestions.
                    fuzzeyAdapter.setItems(officeBuildAll);
                }
            }

            @Override
            public void onFailures(ApiException exception) {
                b_2.a(exception.getDisplayMessage());
            }
        });
    }

    private void searchOffice(String currentKeyword) {
        ReqOfficeSearch req = new ReqOfficeSearch();
        // Unlike searchOfficeHouse, this sends houseType unchanged as 1 or 2.
        req.setHouseType(houseType);
        req.setKeyword(currentKeyword);
        req.setCity(PrefsHelper.getCityCode(appContext));
        OfficeSearchRequests.searchOffices(req, new RequestObserver<ResOfficeSearch>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeSearch>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeSearch resOfficeSearch = response.body().getData();
                    // Replies without the success flag leave the current suggestions as they are.
                    fuzzeyAdapter.setItems(resOfficeSearch.getList());
                }
            }

            @Override
            public void onFailures(ApiException exception) {
                b_2.a(exception.getDisplayMessage());
            }
        });
    }

    private void saveHistory(String keyword, String id) {
        // Remembered as the last keyword, which applySearchType puts back into the box when
        // finishOnSelect is set.
        PrefsHelper.saveSearchKeyword(getAppContext(), keyword);
        // Keeps at most 10 entries, newest first. A new keyword on a full list drops index 9 and
        // inserts at 0, so the size stays 10. A keyword already present, say at index 4, is
        // removed and reinserted at 0. Duplicates are found by whatever equality
        // SearchHistoryAdapterBean defines, keyword and id together.
        if (PrefsHelper.hasSearchHistory(getAppContext(), searchType)) {
            ArrayList<SearchHistoryAdapterBean> fromJson = handleKickOut();
            SearchHistoryAdapterBean bean = new SearchHistoryAdapterBean(keyword, id);
            if (!fromJson.contains(bean)) {
                if (fromJson.size() < 10) {
                    fromJson.add(0, new SearchHistoryAdapterBean(keyword, id));
                } else {
                    fromJson.remove(9);
                    fromJson.add(0, new SearchHistoryAdapterBean(keyword, id));
                }
            } else {
                fromJson.remove(fromJson.indexOf(bean));
                fromJson.add(0, new SearchHistoryAdapterBean(keyword, id));
            }
            if (historyAdapter != null) {
                historyAdapter.setItems(fromJson);
            }
            saveHistoryList(fromJson);
        } else {
            // With no stored history for this type, a new one-entry list is written.
            ArrayList<SearchHistoryAdapterBean> list = new ArrayList<>();
            list.add(new SearchHistoryAdapterBean(keyword, id));
            saveHistoryList(list);
        }
    }

    /**
     * 保存相应数据
     *
     * @param list 关键词集合
     */
    private void saveHistoryList(ArrayList<SearchHistoryAdapterBean> list) {
        // Stored as JSON under the current search type, in the same form handleKickOut reads back.
        String json = gson.toJson(list);
        PrefsHelper.saveSearchHistory(getAppContext(), json, searchType);
        if (historyAdapter != null) {
            historyAdapter.setItems(list);
        }
    }

    private void openSearchTarget(String keyword) {
        // Types 6 and 8, and any unknown type, open nothing here. Type 4 passes a null building
        // id, so the resource list is filtered by keyword alone.
        if (searchType == 1) {
            openFactoryList(keyword);
        } else if (searchType == 2) {
            openOfficeBuildList(keyword);
        } else if (searchType == 3) {
            openLandList(keyword);
        } else if (searchType == 4) {
            openResource(keyword, null);
        } else if (searchType == 5) {
            openOfficeHouseList(keyword);
        } else if (searchType == 7) {
            openWareHouseList(keyword);//仓库
        } else if (searchType == 9) {
            openStoreList(keyword);//店铺
        }
    }

    /**
     * 点击列表item事件
     */
    @Override
    public void onItemClick(String search, String id, String title, String name) {
        // An empty search string does nothing, and the screen stays open.
        if (!TextUtils.isEmpty(search)) {
            // Saved with the item's own id, so a later tap on the history entry goes straight to
            // the detail page.
            saveHistory(search, id);//保存历史
            if (searchType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(OfficeBuildingDetailsActivity.class, bundle);//写字楼详情
            } else if (searchType == 4) {
                openResource(search, id);
            } else if (searchType == 5) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(OfficeHouseDetailActivity.class, bundle);
            } else if (searchType == 6) {
                // Type 6 hands the pick back through EventBus with the current houseType. Types 1,
                // 3 and 9 only save history and close.
                EventBus.getDefault().post(new SearchEvent(search, name, title, houseType, id));
            } else if (searchType == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(WareHouseDetailActivity.class, bundle);
            }
            finish();
        }
    }

    private void openFactoryList(String search) {
        // With finishOnSelect the caller gets a FiltrateEvent carrying houseType and keyword;
        // otherwise a serialized request is passed to the factory list screen.
        if (finishOnSelect) {
            EventBus.getDefault().post(new FiltrateEvent(houseType, search));
        } else {
            Bundle bundle = new Bundle();
            ReqFactoryList reqvo = new ReqFactoryList();
            // The city is set only when a non-zero city code is stored.
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));
            reqvo.setHouseType(houseType);
            reqvo.setKeyword(search);
            bundle.putSerializable("factory_list_bundle", reqvo);
            navigateTo(FactoryActivity.class, bundle);
        }
    }

    private void openLandList(String search) {
        if (finishOnSelect) {
            EventBus.getDefault().post(new FiltrateEvent(houseType, search));
        } else {
            Bundle bundle = new Bundle();
            ReqLandList reqvo = new ReqLandList();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));//选择城市
            reqvo.setHouseType(houseType);
            reqvo.setKeyword(search);
            bundle.putSerializable("land_list_bundle", reqvo);
            navigateTo(LandActivity.class, bundle);
        }
    }

    private void openOfficeHouseList(String search) {
        if (finishOnSelect) {
            EventBus.getDefault().post(new FiltrateEvent(houseType, search));
        } else {
            Bundle bundle = new Bundle();
            ReqOfficeHouseListBean reqvo = new ReqOfficeHouseListBean();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCityCode(PrefsHelper.getCityCode(getAppContext()));//选择城市
            // Office-house requests count from 0 (rent) where houseType counts from 1.
            reqvo.setHouseType(houseType - 1);
            reqvo.setKeyword(search);
            bundle.putSerializable("office_house_list_bundle", reqvo);
            navigateTo(OfficeBuildActivity.class, bundle);
        }

    }

    private void openOfficeBuildList(String search) {
        if (finishOnSelect) {
            EventBus.getDefault().post(new FiltrateEvent(houseType, search));
        } else {
            Bundle bundle = new Bundle();
            ReqOfficeBuildList reqvo = new ReqOfficeBuildList();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));//选择城市
            reqvo.setHouseType(houseType);
            reqvo.setKeyword(search);
            bundle.putSerializable("office_build_list_bundle", reqvo);
            navigateTo(OldOfficeHomePageActivity.class, bundle);
        }
    }

    private void openStoreList(String search) {
        if (finishOnSelect) {
            // Store events and requests count rent as 0 and sale as 1, so houseType 1 (or 0)
            // becomes 0 and 2 becomes 1; any other value posts nothing or leaves the type unset.
            if (houseType == 1 || houseType == 0) {
                EventBus.getDefault().post(new FiltrateEvent(0, search));
            } else if (houseType == 2) {
                EventBus.getDefault().post(new FiltrateEvent(1, search));
            }
        } else {
            Bundle bundle = new Bundle();
            ReqStoreList reqvo = new ReqStoreList();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));
            if (houseType == 1 || houseType == 0) {
                reqvo.setHouseType(0);
            } else if (houseType == 2) {
                reqvo.setHouseType(1);
            }
            reqvo.setKeyword(search);
            bundle.putSerializable("store_list_bundle", reqvo);
            navigateTo(StoreActivity.class, bundle);
        }
    }

    //仓库列表
    private void openWareHouseList(String search) {
        if (finishOnSelect) {
            EventBus.getDefault().post(new FiltrateEvent(houseType, search));
        } else {
            Bundle bundle = new Bundle();
            ReqWareHouseList reqvo = new ReqWareHouseList();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));
            reqvo.setHouseType(houseType);
            reqvo.setKeyword(search);
            bundle.putSerializable("warehouse_list_bundle", reqvo);
            navigateTo(WareHouseActivity.class, bundle);
        }
    }

    /**
     * @param search     搜索关键词
     * @param buildingId 楼盘id
     */
    private void openResource(String search, String buildingId) {
        if (finishOnSelect) {
            // Shifted to 0 for rent and 1 for sale. buildingId is null when reached from a typed
            // keyword and set when a suggestion or history entry is chosen.
            EventBus.getDefault().post(new BuildingSelectEvent(houseType - 1, buildingId, search));
        } else {
            Bundle bundle = new Bundle();
            ReqOfficeResourceList reqvo = new ReqOfficeResourceList();
            if (PrefsHelper.getCityCode(getAppContext()) != 0) reqvo.setCity(PrefsHelper.getCityCode(getAppContext()));
            reqvo.setHouseType(houseType - 1);
            reqvo.setKeyword(search);
            reqvo.setBuildingId(buildingId);
            bundle.putSerializable("office_resource_list_bundle", reqvo);
            navigateTo(OfficeHouseActivity.class, bundle);
        }
    }

    private void updateFilterArrow() {
        Drawable drawable;
        if (filterExpanded) {
            drawable = getResources().getDrawable(R.mipmap.module_detail_ic_retract);
        } else {
            drawable = getResources().getDrawable(R.mipmap.module_detail_ic_expand1);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // own size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        filterView.setCompoundDrawables(null, null, drawable, null);
    }

    @SuppressLint("InflateParams")
    private void showFilterPopup(View anchor) {
        final View v = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_pop_layout, null);
        // The popup is a fixed 75 by 110 dp, converted to pixels for this screen.
        popupWindow = new PopupWindow(v, ScreenUtils.dp2px(getAppContext(), 75.0F), ScreenUtils.dp2px(getAppContext(), 110.0F));
        final TextView text1 = (TextView) v.findViewById(R.id.text1);
        final TextView text2 = (TextView) v.findViewById(R.id.text2);

        // Highlights whichever option matches the current filter label.
        if (getString(R.string.filter_rent).equals(filterView.getText())) {
            text1.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
            text2.setTextColor(getResources().getColor(R.color.text_color_4));
        } else if (getString(R.string.filter_sale).equals(filterView.getText())) {
            text1.setTextColor(getResources().getColor(R.color.text_color_4));
            text2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
        }
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                text1.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                text2.setTextColor(getResources().getColor(R.color.text_color_4));
                filterView.setText(getString(R.string.filter_rent));
                // Rent sets houseType to 1. Only type 2 refreshes suggestions at once; other types
                // use the new value on their next request.
                houseType = 1;
                if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 2) {//搜索写字楼联想
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchOffice(currentKeyword);//写字楼
                }
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                text1.setTextColor(getResources().getColor(R.color.text_color_4));
                text2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                filterView.setText(getString(R.string.filter_sale));
                // Sale sets houseType to 2, with the same immediate refresh for type 2 only.
                houseType = 2;
                if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.length() >= 2 && searchType == 2) {//搜索写字楼联想
                    fuzzeyRecycler.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchOffice(currentKeyword);//写字楼
                }
            }
        });

        // Focus, a transparent background and outside touches together let a tap outside the popup
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // With the popup focused, the back key closes only the popup, not the screen.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(anchor, ScreenUtils.dp2px(getAppContext(), 5.0F), ScreenUtils.dp2px(getAppContext(), 0.0F));
        // Registered after showing; it still runs on every later dismiss, restoring the expand
        // arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterExpanded = false;
                updateFilterArrow();
            }
        });
    }

    /**
     * 搜索仓库
     */
    private void searchWareHouse(String keyword) {
        ReqWareHouseList req = new ReqWareHouseList();
        // Sends houseType unchanged, as searchOffice does.
        req.setHouseType(houseType);
        req.setCity(PrefsHelper.getCityCode(appContext));
        req.setKeyword(keyword);
        OfficeSearchRequests.listWareHouses(req, new RequestObserver<ResWareHouseListBean>() {
            @Override
            public void onFailures(ApiException exception) {
                b_2.a(exception.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResWareHouseListBean>> response) {
                if (response.body().isSuccess()) {
                    ResWareHouseListBean resWareHouseListBean = response.body().getData();
                    List<ResOfficeSearch.ListBean> wareHouseAll = new ArrayList<>();
                    if (resWareHouseListBean.getList() != null && resWareHouseListBean.getList().size() > 0) {
                        for (int i = 0; i < resWareHouseListBean.getList().size(); i++) {
                            ResWareHouseListBean.WareHouseBean bean = resWareHouseListBean.getList().get(i);
                            ResOfficeSearch.ListBean wareHouse = new ResOfficeSearch.ListBean();
                            // Copies the same display fields as the office-house mapping, but no
                            // coordinates.
                            wareHouse.setTownName(bean.getTownName());
                            wareHouse.setTitle(bean.getTitle());
                            wareHouse.setAreaName(bean.getAreaName());
                            wareHouse.setProvinceName(bean.getProvinceName());
                            wareHouse.setPriceText(bean.getPriceText());
                            wareHouse.setId(bean.getId());
                            wareHouseAll.add(wareHouse);
                        }
                    }
                    fuzzeyAdapter.setItems(wareHouseAll);
                }
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks a SearchView submit as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onItemClick(String keyword, String id) {
        // Stores the tapped keyword as the last search before opening anything.
        PrefsHelper.saveSearchKeyword(getAppContext(), keyword);
        // Entries saved from a typed keyword carry allCityCode and reopen the matching list.
        // Entries saved from a chosen result carry its id and open a detail page, or the
        // building's resource list for type 4.
        if (allCityCode.equals(id)) {
            if (searchType == 1) {//搜索厂房
                openFactoryList(keyword);
            } else if (searchType == 2) {
                openOfficeBuildList(keyword);//搜索写字楼
            } else if (searchType == 3) {
                openLandList(keyword);//搜索土地
            } else if (searchType == 4) {
                openResource(keyword, null);
            } else if (searchType == 5) {
                openOfficeHouseList(keyword);
            } else if (searchType == 7) {
                openWareHouseList(keyword);//仓库
            } else if (searchType == 9) {
                openStoreList(keyword);//店铺
            }
        } else {
            if (searchType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(OfficeBuildingDetailsActivity.class, bundle);//写字楼详情
            } else if (searchType == 4) {
                openResource(keyword, id);
            } else if (searchType == 5) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                // This path also passes houseType as detail_type, which the suggestion click path
                // does not.
                bundle.putInt("detail_type", houseType);
                navigateTo(OfficeHouseDetailActivity.class, bundle);
            } else if (searchType == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", id);
                navigateTo(WareHouseDetailActivity.class, bundle);//仓库详情
            }
        }
        // Runs on every path, including type 6 and other types where nothing was opened.
        finish();
    }

    @Override
    protected int getLayoutId2() {
        // Layout inflated for this screen; all view ids looked up in initViews must be in it.
        return R.layout.activity_search;
    }
}
