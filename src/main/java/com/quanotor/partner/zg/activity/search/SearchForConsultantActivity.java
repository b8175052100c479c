/*
 * Lets the user search consultants by keyword: stored past searches show until at least two
 * characters are typed, and after that live matches come from the server. initViews binds the
 * views, initData reads the launch bundle, restores the previous keyword and loads history from
 * preferences, and initListeners wires the text watcher and the keyboard search key. Typed text
 * flows through afterTextChanged to searchConsultants and showFuzzyResults. A submitted keyword or
 * a tapped entry goes through saveSearchHistory, which moves it to the front of a list trimmed to
 * ten entries and stored as JSON. Leaving the screen either posts a SearchKeywordEvent or opens a
 * consultant screen, depending on the search_is_finish flag and the chosen entry.
 */
package com.quanotor.partner.zg.activity.search;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantActivity;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantDetailActivity;
import com.quanotor.partner.zg.adapter.search.FuzzySearchAdapter;
import com.quanotor.partner.zg.adapter.search.SearchConsultantHistoryAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ConsultantListBean;
import com.quanotor.partner.zg.common_lib.bean.FuzzySearchBean;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultant;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantBean;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.event.SearchKeywordEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ConsultantRequests;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchForConsultantActivity extends BaseActivity implements View.OnClickListener, SearchConsultantHistoryAdapter.OnConsultantHistoryItemClickListener, FuzzySearchAdapter.OnFuzzySearchItemClickListener {
    private ImageView backButton12;
    private TextView cancelText;
    private ImageView clearButton;
    private EditText searchEdit;
    private RecyclerView fuzzyRecyclerView;
    private RecyclerView historyRecyclerView;
    private ImageView clearHistoryButton;
    private SearchConsultantHistoryAdapter historyAdapter;
    /**
     * Mutated in place and followed by notifyDataSetChanged, so the history adapter is refreshed
     * after every change.
     */
    private List<SearchHistoryAdapterBean> historyItems;
    private RelativeLayout historyLayout;
    private FuzzySearchAdapter fuzzySearchAdapter;
    /**
     * Cleared and rebuilt by showFuzzyResults for each accepted server response.
     */
    private List<FuzzySearchBean> fuzzyItems;
    private Gson gson;
    /**
     * Read from the launch bundle; only the value 8 enables the hint, live search, history
     * reading, event posting and navigation to consultant screens.
     */
    private int searchType;
    /**
     * True when the screen was opened to hand a keyword back; it decides whether the last keyword
     * is restored in initData and which branch finishSearch takes.
     */
    private boolean searchIsFinish;
    /**
     * Stored as the id of plain keyword entries, so onItemClick can tell a typed keyword from a
     * picked consultant by comparing ids against it.
     */
    private String defaultConsultantId = "99999";

    /**
     * 从本地读取搜索记录（仅顾问搜索类型）
     */
    private ArrayList<SearchHistoryAdapterBean> initInviteCodeDialog() {
        // Stays null for any searchType other than 8. Gson returns null for null input, so callers
        // then get an empty list.
        String persistHistory = null;
        if (searchType == 8) {
            persistHistory = PrefsHelper.getSearchConsultantList(getAppContext());
        }
        Type type = new TypeToken<List<SearchHistoryAdapterBean>>() {
        }.getType();
        ArrayList<SearchHistoryAdapterBean> beans = gson.fromJson(persistHistory, type);
        // Never returns null, so callers can add to or remove from the result without checks.
        return beans != null ? beans : new ArrayList<SearchHistoryAdapterBean>();
    }

    @Override
    protected void initData() {
        fuzzyItems = new ArrayList<>();
        historyItems = new ArrayList<>();
        Bundle bundle = getIntentBundle();
        searchType = bundle.getInt("search_type");
        searchIsFinish = bundle.getBoolean("search_is_finish");
        // When a result is wanted, the last stored keyword is put back with the cursor at its end;
        // otherwise the stored keyword is wiped so the search starts empty.
        if (searchIsFinish) {//是否返回结果
            if (!TextUtils.isEmpty(PrefsHelper.getSearchViewHistory(getAppContext()))) {
                searchEdit.setText(PrefsHelper.getSearchViewHistory(getAppContext()));
                searchEdit.setSelection(PrefsHelper.getSearchViewHistory(getAppContext()).length());
            }
        } else {//清除缓存
            PrefsHelper.clearSearchViewHistory(getAppContext());
        }
        if (searchType == 8) {
            searchEdit.setHint(getString(2131689698));
        }
        // Must be created before the history load below, since initInviteCodeDialog dereferences
        // gson.
        gson = new Gson();
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchConsultantHistoryAdapter(getAppContext(), historyItems, 0, historyRecyclerView);
        historyRecyclerView.setAdapter(historyAdapter);
        String persistHistory = PrefsHelper.getSearchConsultantList(getAppContext());
        historyAdapter.setOnHistoryItemClickListener(this);
        // Loads only when something is stored; even then initInviteCodeDialog yields an empty list
        // unless searchType is 8.
        if (!TextUtils.isEmpty(persistHistory)) {
            historyItems.clear();
            ArrayList<SearchHistoryAdapterBean> adapterBeens = initInviteCodeDialog();
            historyItems.addAll(adapterBeens);
            historyAdapter.notifyDataSetChanged();
        }
        fuzzySearchAdapter = new FuzzySearchAdapter(appContext, fuzzyItems, false, fuzzyRecyclerView);
        fuzzyRecyclerView.setAdapter(fuzzySearchAdapter);
        fuzzySearchAdapter.setOnFuzzySearchItemClickListener(this);
    }

    @Override
    protected int getLayoutId2() {
        return 2131427395;
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        backButton12 = (ImageView) findViewById(R.id.back_button12);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearHistoryButton = (ImageView) findViewById(R.id.clear_history_button);
        historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
        fuzzyRecyclerView = (RecyclerView) findViewById(R.id.fuzzy_recyclerView);
        fuzzyRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        // Makes the keyboard send IME_ACTION_SEARCH, which is the only action the editor listener
        // in initListeners reacts to.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        historyRecyclerView = (RecyclerView) findViewById(R.id.history_recyclerView);
    }

    @Override
    protected void initListeners() {
        backButton12.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box closes the screen, and for type 8 it first reports an empty keyword
                // and clears the stored keyword; a non-empty box is saved to history before the
                // screen closes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        if (searchType == 8) {
                            finishSearch("");
                        }
                        PrefsHelper.clearSearchViewHistory(getAppContext());
                        finish();
                    } else {
                        String keyWord = v.getText().toString();
                        // Saved with the sentinel id, so tapping this entry later re-runs a
                        // keyword search instead of opening a consultant's details.
                        saveSearchHistory(keyWord, defaultConsultantId, null);
                        if (searchType == 8) {
                            finishSearch(keyWord);
                        }
                        finish();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after this.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button12://返回
                KeyboardUtils.hideSoftInput(appContext, backButton12);
                finish();
                break;
            case R.id.cancel_text://取消
                KeyboardUtils.hideSoftInput(appContext, cancelText);
                finish();
                break;
            case R.id.clear_button://清除框中文字
                searchEdit.setText("");
                break;
            case R.id.clear_history_button://清除历史记录
                // Removes the stored list for the current searchType, then empties the on-screen
                // list to match.
                PrefsHelper.clearSearchHistory(getAppContext(), searchType);
                if (historyAdapter != null) {
                    historyItems.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * With searchIsFinish set, the keyword goes out as a SearchKeywordEvent on the default
     * EventBus; otherwise ConsultantActivity is opened. Callers call finish() themselves
     * afterwards.
     */
    private void finishSearch(String s) {
        if (searchIsFinish) {
            EventBus.getDefault().post(new SearchKeywordEvent(s));
        } else {
            navigateTo(ConsultantActivity.class);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchKeyword = searchEdit.getText().toString();
            // Live search runs only for type 8 and two or more characters; for example, "a" keeps
            // history visible while "ab" hides it and sends a request. A request is sent on every
            // such edit.
            if (!TextUtils.isEmpty(searchKeyword) && searchKeyword.length() >= 2 && searchType == 8) {
                fuzzyRecyclerView.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                searchConsultants(searchKeyword);
            } else {
                fuzzyRecyclerView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
            }
            // The clear button shows for any non-empty text, including a single character that
            // does not trigger a search.
            if (!TextUtils.isEmpty(searchKeyword)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 模糊搜索经纪人
     *
     * @param searchKeyword
     */
    private void searchConsultants(final String searchKeyword) {
        ReqConsultant reqConsultant = new ReqConsultant();
        reqConsultant.setCityCode(PrefsHelper.getChooseCityCode(getAppContext()));
        // Always asks for the first page of 20 rows, scoped to the city code stored in
        // preferences.
        reqConsultant.setCurrentPage(1);
        reqConsultant.setKeyword(searchKeyword);
        reqConsultant.setPageRows(20);
        ConsultantRequests.updateConsultant(reqConsultant, new RequestObserver<ResConsultantBean>() {
            @Override
            public void onResponses(Response<ApiResponse<ResConsultantBean>> result) {
                // Drops stale replies: if the request was for "ab" but the box now holds "abc",
                // this response is ignored and only the reply for "abc" updates the list.
                if (!searchKeyword.equals(searchEdit.getText().toString())) {
                    return;
                }
                // Non-success responses are ignored without any message; only transport or API
                // failures reach onFailures.
                if (result.body().isSuccess()) {
                    ResConsultantBean resConsultantBean = result.body().getData();
                    showFuzzyResults(resConsultantBean.getList());
                }
            }

            @Override
            public void onFailures(ApiException exception) {
                dismissDialog();
                ToastUtils.showShort(exception.getDisplayMessage());
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    /**
     * 保存搜索记录
     *
     * @param keyWord
     * @param id
     * @param url
     */
    private void saveSearchHistory(String keyWord, String id, String url) {
        PrefsHelper.setSearchViewHistory(getAppContext(), keyWord);
        // Records the keyword first, so a later launch with search_is_finish can prefill it.
        if (PrefsHelper.hasSearchHistory(getAppContext(), searchType)) {
            ArrayList<SearchHistoryAdapterBean> adapterBeens = initInviteCodeDialog();
            SearchHistoryAdapterBean inviteCodeBean = new SearchHistoryAdapterBean(keyWord, id, url);
            // Duplicates are found with the bean's equals. A repeated entry is moved to the front
            // instead of being added again, so the list length stays the same.
            if (!adapterBeens.contains(inviteCodeBean)) {
                // For example, with 10 stored entries and a new keyword, index 9 (the oldest) is
                // removed and the new entry is put at index 0, leaving 10 entries.
                if (adapterBeens.size() < 10) {
                    adapterBeens.add(0, new SearchHistoryAdapterBean(keyWord, id, url));
                } else {
                    adapterBeens.remove(9);
                    adapterBeens.add(0, new SearchHistoryAdapterBean(keyWord, id, url));
                }
            } else {
                int position = adapterBeens.indexOf(inviteCodeBean);
                adapterBeens.remove(position);
                adapterBeens.add(0, new SearchHistoryAdapterBean(keyWord, id, url));
            }
            if (historyAdapter != null) {
                historyItems.clear();
                historyItems.addAll(adapterBeens);
                historyAdapter.notifyDataSetChanged();
            }
            persistHistory(adapterBeens);
        } else {
            // The first save ever starts a one-element list; persistHistory then writes it and
            // shows it.
            ArrayList<SearchHistoryAdapterBean> beanArrayList = new ArrayList<>();
            SearchHistoryAdapterBean historyAdapterBean = new SearchHistoryAdapterBean(keyWord, id, url);
            beanArrayList.add(historyAdapterBean);
            persistHistory(beanArrayList);
        }
    }

    /**
     * 显示模糊搜索到的联系人
     *
     * @param list
     */
    private void showFuzzyResults(List<ConsultantListBean> list) {
        // Rebuilds from scratch, so an empty server list clears any earlier matches.
        fuzzyItems.clear();
        for (ConsultantListBean consultantListBean : list) {
            FuzzySearchBean searchBean = new FuzzySearchBean();
            // Title and name both take the real name; content takes the area name, which a later
            // tap stores in the history entry's third field.
            searchBean.setTitle(consultantListBean.getRealName());
            searchBean.setName(consultantListBean.getRealName());
            searchBean.setId(consultantListBean.getId());
            searchBean.setContent(consultantListBean.getCityAreaName());
            fuzzyItems.add(searchBean);
        }
        fuzzySearchAdapter.setItems(fuzzyItems);
    }

    /**
     * 历史记录点击事件
     *
     * @param keyWord
     * @param id
     */
    @Override
    public void onItemClick(String keyWord, String id) {
        PrefsHelper.setSearchViewHistory(getAppContext(), keyWord);
        // A sentinel id marks a keyword entry, which re-runs the keyword search; any other id
        // opens that consultant's detail screen.
        if (defaultConsultantId.equals(id)) {
            if (searchType == 8) {
                finishSearch(keyWord);
            }
        } else {
            if (searchType == 8) {
                Bundle bundle = new Bundle();
                bundle.putString("consultant_id", id);
                navigateTo(ConsultantDetailActivity.class, bundle);
            }
        }
        // Closes the screen for every tap, even when searchType is not 8 and nothing else
        // happened.
        finish();
    }

    /**
     * 把搜索到历史存入到磁盘
     *
     * @param adapterBeens
     */
    private void persistHistory(ArrayList<SearchHistoryAdapterBean> adapterBeens) {
        // The whole list is serialized to JSON and stored under the current searchType, replacing
        // the earlier stored list.
        String persistHistory = gson.toJson(adapterBeens);
        PrefsHelper.saveSearchHistory(getAppContext(), persistHistory, searchType);
        if (historyAdapter != null) {
            historyItems.clear();
            historyItems.addAll(adapterBeens);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 模糊搜索条目点击事件
     *
     * @param name
     * @param id
     * @param content
     */
    @Override
    public void onItemClick(String name, String id, String content) {

        // Taps on entries with no name are ignored. Others are saved with the consultant's real
        // id, so tapping them later in history opens the detail screen.
        if (!TextUtils.isEmpty(name)) {
            saveSearchHistory(name, id, content);
            if (searchType == 8) {
                Bundle bundle = new Bundle();
                bundle.putString("consultant_id", id);
                navigateTo(ConsultantDetailActivity.class, bundle);
                finish();
            }
        }
    }
}
