/*
 * Gives typed access to one private preferences file, app_prefs. Every getter reads the file on
 * each call and every setter writes one key with apply, so nothing is cached here and no call
 * order matters beyond writing before reading. Missing values come back as 0, "" or false, except
 * the city name, which falls back to DEFAULT_CITY_NAME. Many methods are extra names that forward
 * to one key. Search histories are stored per numeric search type through historyKey.
 */
package com.quanotor.partner.zg.common_lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储：城市、区域数据版本、搜索记录和各类开关。
 * <p>
 * Several callers use different names for the same value. Those names share one key here, so a
 * value written under one name is read back under the others:
 * <ul>
 * <li>city code: setChooseCityCode, saveCityCode / getChooseCityCode, getCityCode, getCity,
 * getCityId. 0 means no city was chosen; callers then fall back to their own default code.</li>
 * <li>city name: setChooseCityName, saveCityName / getChooseCityName, getCityName.</li>
 * <li>city fixed by the user or by a location: setCityChoose, setCityLocated / isCityChoose,
 * isCityLocked.</li>
 * <li>last search keyword: saveSearchKeyword, setSearchViewHistory / getSearchKeyword,
 * getSearchViewHistory, and both clear methods.</li>
 * <li>area versions: the "AreaTown" setters used by CityRequests and the save methods of the
 * demand screen write the same keys the get methods read (see below).</li>
 * </ul>
 */
public class PrefsHelper {

    /**
     * Renaming this file or any key below leaves values already stored on devices behind, because
     * they would be looked up under the new name.
     */
    private static final String PREFS_NAME = "app_prefs";

    /** City name shown when no city has been stored yet; it matches the default city code. */
    private static final String DEFAULT_CITY_NAME = "深圳";

    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_CITY_CHOSEN = "city_chosen";
    private static final String KEY_CITY_CHANGED = "city_changed";
    private static final String KEY_DIRECT_CITY = "direct_city";

    /**
     * Every version below reads 0 until it is first stored.
     */
    private static final String KEY_ALL_CITY_VERSION = "all_city_version";
    private static final String KEY_FACTORY_AREA_VERSION = "factory_area_version";
    private static final String KEY_OFFICE_BUILD_AREA_VERSION = "office_build_area_version";
    private static final String KEY_LAND_AREA_VERSION = "land_area_version";
    private static final String KEY_LINE_METRO_VERSION = "line_metro_version";
    private static final String KEY_AREA_BUSINESS_VERSION = "area_business_version";

    private static final String KEY_SEARCH_KEYWORD = "search_keyword";
    private static final String KEY_HISTORY_FACTORY = "search_history_factory";
    private static final String KEY_HISTORY_OFFICE_BUILD = "search_history_office_build";
    private static final String KEY_HISTORY_LAND = "search_history_land";
    private static final String KEY_HISTORY_OFFICE_RESOURCE = "search_history_office_resource";
    private static final String KEY_HISTORY_OFFICE_HOUSE = "search_history_office_house";
    private static final String KEY_HISTORY_WAREHOUSE = "search_history_warehouse";
    private static final String KEY_HISTORY_CONSULTANT = "search_history_consultant";
    private static final String KEY_HISTORY_STORE = "search_history_store";

    private static final String KEY_ADVERT_URL = "advert_url";
    private static final String KEY_H5_CONSTANT = "h5_constant";
    private static final String KEY_H5_TIMESTAMP = "h5_timestamp";
    private static final String KEY_IS_FIRST = "is_first";
    private static final String KEY_PHONE_IMEI = "phone_imei";
    private static final String KEY_PHONE_MAC = "phone_mac";
    private static final String KEY_SEND_PHONE_INFO = "send_phone_info";
    private static final String KEY_PRE_LOGIN_SUCCEED = "pre_login_succeed";
    private static final String KEY_SERVICE_TEL = "service_tel";
    private static final String KEY_SHOW_DROP_DOWN = "show_drop_down";
    private static final String KEY_SQUARE_GUIDE_TYPE = "square_guide_type";
    private static final String KEY_UNREAD_COUNT = "unread_count";
    private static final String KEY_DEMAND_SUBMITTED = "demand_submitted";
    private static final String KEY_SHOW_DEMAND = "show_demand";
    private static final String KEY_SHOW_USER_AGREEMENT = "show_user_agreement";

    /**
     * getSharedPreferences returns the same instance for the same name within a process, so
     * fetching it on every access does not reload the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default 0 doubles as "not set" for every int here, such as no chosen city or no stored
     * version.
     */
    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory value at once and writes to disk later, so a get right after a
     * put already sees the new value.
     */
    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static String getString(Context context, String key) {
        // The default "" applies to every text value except the city name, which has its own
        // fallback.
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // Storing null removes the key, after which getString returns "" again.
        prefs(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        // Every flag reads false until a setter stores true.
        return prefs(context).getBoolean(key, false);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /* ---------------- 城市 ---------------- */

    /**
     * City values are read from the prefs on every call, so there is nothing to load here.
     */
    public static void init(Context context) {
    }

    /**
     * Same as {@link #init(Context)}.
     */
    public static void initCityInfo(Context context) {
    }

    /**
     * 选择的城市编码，未选择时为 0
     */
    public static int getChooseCityCode(Context context) {
        // Example: a fresh install returns 0; after setChooseCityCode(ctx, 755) it returns 755.
        return getInt(context, KEY_CITY_CODE);
    }

    public static void setChooseCityCode(Context context, int cityCode) {
        putInt(context, KEY_CITY_CODE, cityCode);
    }

    public static int getCityCode(Context context) {
        // getCityCode, getCity and getCityId all read this one key, so they never disagree.
        return getChooseCityCode(context);
    }

    public static void saveCityCode(Context context, int cityCode) {
        setChooseCityCode(context, cityCode);
    }

    public static int getCity(Context context) {
        return getChooseCityCode(context);
    }

    public static int getCityId(Context context) {
        return getChooseCityCode(context);
    }

    /**
     * True once a city code other than 0 is stored.
     */
    public static boolean isCitySelected(Context context) {
        // Storing 0 again with setChooseCityCode makes this false again.
        return getCityId(context) != 0;
    }

    /**
     * 选择的城市名称
     */
    public static String getChooseCityName(Context context) {
        // Unlike other texts, an unset name yields DEFAULT_CITY_NAME. On a fresh install the name
        // is therefore already "深圳" while getChooseCityCode still returns 0.
        return prefs(context).getString(KEY_CITY_NAME, DEFAULT_CITY_NAME);
    }

    public static void setChooseCityName(Context context, String cityName) {
        // Passing null removes the key, so the next read returns DEFAULT_CITY_NAME rather than
        // null.
        putString(context, KEY_CITY_NAME, cityName);
    }

    public static String getCityName(Context context) {
        return getChooseCityName(context);
    }

    public static void saveCityName(Context context, String cityName) {
        setChooseCityName(context, cityName);
    }

    /**
     * 城市是否已确定（手动选择或定位后保存）。已确定时定位结果不再覆盖城市
     */
    public static boolean isCityChoose(Context context) {
        return getBoolean(context, KEY_CITY_CHOSEN);
    }

    public static void setCityChoose(Context context, boolean chosen) {
        putBoolean(context, KEY_CITY_CHOSEN, chosen);
    }

    public static boolean isCityLocked(Context context) {
        return isCityChoose(context);
    }

    public static void setCityLocated(Context context, boolean located) {
        // setCityLocated and setCityChoose write the same flag, so a located city and a picked one
        // cannot be told apart afterwards.
        setCityChoose(context, located);
    }

    public static void setChangeCity(Context context, boolean changed) {
        // Kept under its own key, apart from the chosen flag, so changing one leaves the other as
        // it was.
        putBoolean(context, KEY_CITY_CHANGED, changed);
    }

    /**
     * 当前城市是否为直营城市
     */
    public static boolean isDirectCity(Context context) {
        // False until setDirectCity(true) is stored.
        return getBoolean(context, KEY_DIRECT_CITY);
    }

    public static void setDirectCity(Context context, boolean directCity) {
        putBoolean(context, KEY_DIRECT_CITY, directCity);
    }

    /* ---------------- 数据版本 ---------------- */

    public static int getAllCityVersion(Context context) {
        // 0 until the city list's version has been saved once.
        return getInt(context, KEY_ALL_CITY_VERSION);
    }

    public static void setAllCityVersion(Context context, int version) {
        putInt(context, KEY_ALL_CITY_VERSION, version);
    }

    /**
     * 厂房区域（类型 1）版本
     */
    public static int getFactoryAreaVersion(Context context) {
        return getInt(context, KEY_FACTORY_AREA_VERSION);
    }

    public static void setFactoryAreaVersion(Context context, int version) {
        putInt(context, KEY_FACTORY_AREA_VERSION, version);
    }

    public static void setFactoryAreaTownVersion(Context context, int version) {
        // setFactoryAreaTownVersion, saveAreaTownVersion and setFactoryAreaVersion all write the
        // type 1 key. Example: setFactoryAreaTownVersion(ctx, 5), then getAreaTownVersion returns
        // 5.
        setFactoryAreaVersion(context, version);
    }

    public static int getAreaTownVersion(Context context) {
        // The plain "AreaTown" getter reads the factory version, not the office or land one.
        return getFactoryAreaVersion(context);
    }

    public static void saveAreaTownVersion(Context context, int version) {
        setFactoryAreaVersion(context, version);
    }

    /**
     * 写字楼区域（类型 2）版本
     */
    public static int getOfficeBuildAreaVersion(Context context) {
        return getInt(context, KEY_OFFICE_BUILD_AREA_VERSION);
    }

    public static void setOfficeBuildAreaVersion(Context context, int version) {
        putInt(context, KEY_OFFICE_BUILD_AREA_VERSION, version);
    }

    public static void setOfficeBuildAreaTownVersion(Context context, int version) {
        // Writes the same key as setOfficeBuildAreaVersion.
        setOfficeBuildAreaVersion(context, version);
    }

    /**
     * 土地区域（类型 3）版本
     */
    public static int getLandAreaVersion(Context context) {
        return getInt(context, KEY_LAND_AREA_VERSION);
    }

    public static void setLandAreaVersion(Context context, int version) {
        putInt(context, KEY_LAND_AREA_VERSION, version);
    }

    public static void setLandAreaTownVersion(Context context, int version) {
        // setLandAreaTownVersion and saveLandAreaVersion both end in the land key.
        setLandAreaVersion(context, version);
    }

    public static void saveLandAreaVersion(Context context, int version) {
        setLandAreaVersion(context, version);
    }

    /**
     * 地铁线路版本
     */
    public static int getLineMetroVersion(Context context) {
        return getInt(context, KEY_LINE_METRO_VERSION);
    }

    public static void setLineMetroVersion(Context context, int version) {
        putInt(context, KEY_LINE_METRO_VERSION, version);
    }

    /**
     * 商圈版本
     */
    public static int getAreaBusinessVersion(Context context) {
        return getInt(context, KEY_AREA_BUSINESS_VERSION);
    }

    public static void setAreaBusinessVersion(Context context, int version) {
        putInt(context, KEY_AREA_BUSINESS_VERSION, version);
    }

    public static int getBusinessAreaVersion(Context context) {
        // Both business-area names forward to the area_business_version key, so a value saved
        // under either is read by both.
        return getAreaBusinessVersion(context);
    }

    public static void saveBusinessAreaVersion(Context context, int version) {
        setAreaBusinessVersion(context, version);
    }

    /* ---------------- 搜索 ---------------- */

    /**
     * Key of the history list for a search type: 1 factory, 2 office building, 3 land, 4 office
     * resource, 5 office house, 7 warehouse, 8 consultant, 9 store. Other types (such as 6, the
     * building picker, whose screen reads no list for it) keep no history.
     */
    private static String historyKey(int type) {
        // A null result is the signal the history methods below check before touching the prefs.
        switch (type) {
            case 1:
                return KEY_HISTORY_FACTORY;
            case 2:
                return KEY_HISTORY_OFFICE_BUILD;
            case 3:
                return KEY_HISTORY_LAND;
            case 4:
                return KEY_HISTORY_OFFICE_RESOURCE;
            case 5:
                return KEY_HISTORY_OFFICE_HOUSE;
            case 7:
                return KEY_HISTORY_WAREHOUSE;
            case 8:
                return KEY_HISTORY_CONSULTANT;
            case 9:
                return KEY_HISTORY_STORE;
            default:
                return null;
        }
    }

    /**
     * 保存搜索记录（JSON），按搜索类型分别保存
     */
    public static void saveSearchHistory(Context context, String json, int type) {
        String key = historyKey(type);
        // An unlisted type is skipped, so nothing is ever written under a null key.
        if (key != null) {
            putString(context, key, json);
        }
    }

    public static boolean hasSearchHistory(Context context, int type) {
        String key = historyKey(type);
        // contains is true even when the stored JSON is an empty string. "Has history" therefore
        // means a save happened, not that the list has entries.
        return key != null && prefs(context).contains(key);
    }

    public static void clearSearchHistory(Context context, int type) {
        String key = historyKey(type);
        if (key != null) {
            // Removes the key instead of storing "", so hasSearchHistory turns false again.
            prefs(context).edit().remove(key).apply();
        }
    }

    public static String getFactorySearchHistory(Context context) {
        // The typed getters read their keys directly rather than through historyKey. Each returns
        // "" when no history is saved.
        return getString(context, KEY_HISTORY_FACTORY);
    }

    public static String getSearchHistoryWorkshopList(Context context) {
        // Second name for the factory history, type 1.
        return getString(context, KEY_HISTORY_FACTORY);
    }

    public static String getOfficeBuildSearchHistory(Context context) {
        return getString(context, KEY_HISTORY_OFFICE_BUILD);
    }

    public static String getSearchHistoryOfficeBuildList(Context context) {
        // Second name for the office building history, type 2.
        return getString(context, KEY_HISTORY_OFFICE_BUILD);
    }

    public static String getLandSearchHistory(Context context) {
        return getString(context, KEY_HISTORY_LAND);
    }

    public static String getSearchHistoryLandList(Context context) {
        // Second name for the land history, type 3.
        return getString(context, KEY_HISTORY_LAND);
    }

    public static String getOfficeResourceSearchHistory(Context context) {
        return getString(context, KEY_HISTORY_OFFICE_RESOURCE);
    }

    public static String getSearchHistoryOfficeResourceList(Context context) {
        // Second name for the office resource history, type 4.
        return getString(context, KEY_HISTORY_OFFICE_RESOURCE);
    }

    public static String getOfficeHouseSearchHistory(Context context) {
        // Type 5 has this one getter only.
        return getString(context, KEY_HISTORY_OFFICE_HOUSE);
    }

    public static String getWareHouseSearchHistory(Context context) {
        return getString(context, KEY_HISTORY_WAREHOUSE);
    }

    public static String getSearchHistoryWareHouse(Context context) {
        // Second name for the warehouse history, type 7.
        return getString(context, KEY_HISTORY_WAREHOUSE);
    }

    public static String getSearchConsultantList(Context context) {
        // Consultant history, type 8, the same key that saveSearchHistory writes for that type.
        return getString(context, KEY_HISTORY_CONSULTANT);
    }

    public static String getStoreSearchHistory(Context context) {
        // Store history, type 9.
        return getString(context, KEY_HISTORY_STORE);
    }

    /**
     * 最近一次搜索的关键字
     */
    public static String getSearchKeyword(Context context) {
        // A single value, not a list. Each save replaces the previous keyword.
        return getString(context, KEY_SEARCH_KEYWORD);
    }

    public static void saveSearchKeyword(Context context, String keyword) {
        putString(context, KEY_SEARCH_KEYWORD, keyword);
    }

    public static void clearSearchKeyword(Context context) {
        // After clearing, both getSearchKeyword and getSearchViewHistory return "".
        prefs(context).edit().remove(KEY_SEARCH_KEYWORD).apply();
    }

    public static String getSearchViewHistory(Context context) {
        return getSearchKeyword(context);
    }

    public static void setSearchViewHistory(Context context, String keyword) {
        saveSearchKeyword(context, keyword);
    }

    public static void clearSearchViewHistory(Context context) {
        clearSearchKeyword(context);
    }

    /* ---------------- 其他 ---------------- */

    /**
     * 上次显示的广告图片地址
     */
    public static String getAdvertUrl(Context context) {
        // "" until an address has been stored.
        return getString(context, KEY_ADVERT_URL);
    }

    public static void setAdvertUrl(Context context, String url) {
        putString(context, KEY_ADVERT_URL, url);
    }

    public static String getH5Constant(Context context) {
        return getString(context, KEY_H5_CONSTANT);
    }

    public static void setH5Constant(Context context, String h5Constant) {
        putString(context, KEY_H5_CONSTANT, h5Constant);
    }

    public static String getH5Timestamp(Context context) {
        // Kept as text, not a number; "" when unset.
        return getString(context, KEY_H5_TIMESTAMP);
    }

    public static void setH5Timestamp(Context context, String timestamp) {
        putString(context, KEY_H5_TIMESTAMP, timestamp);
    }

    /**
     * 0 before anything is stored; the guide screen stores 1 and the first location pass 2.
     */
    public static int getIsFirst(Context context) {
        return getInt(context, KEY_IS_FIRST);
    }

    public static void setIsFirst(Context context, int isFirst) {
        putInt(context, KEY_IS_FIRST, isFirst);
    }

    /**
     * Sent as a request header; "" when nothing is stored (storing null removes the value).
     */
    public static String getPhoneIMEI(Context context) {
        return getString(context, KEY_PHONE_IMEI);
    }

    public static void setPhoneIMEI(Context context, String imei) {
        putString(context, KEY_PHONE_IMEI, imei);
    }

    /**
     * Sent as a request header; "" when nothing is stored (storing null removes the value).
     */
    public static String getPhoneMAC(Context context) {
        return getString(context, KEY_PHONE_MAC);
    }

    public static void setPhoneMAC(Context context, String mac) {
        putString(context, KEY_PHONE_MAC, mac);
    }

    public static boolean isSendPhoneInfo(Context context) {
        // False until setSendPhoneInfo(true) is stored.
        return getBoolean(context, KEY_SEND_PHONE_INFO);
    }

    public static void setSendPhoneInfo(Context context, boolean sent) {
        putBoolean(context, KEY_SEND_PHONE_INFO, sent);
    }

    public static boolean isPreLoginSucceed(Context context) {
        // False until setPreLoginSucceed(true) is stored.
        return getBoolean(context, KEY_PRE_LOGIN_SUCCEED);
    }

    public static void setPreLoginSucceed(Context context, boolean succeed) {
        putBoolean(context, KEY_PRE_LOGIN_SUCCEED, succeed);
    }

    /**
     * 客服电话
     */
    public static String getServiceTel(Context context) {
        // "" when no number has been saved.
        return getString(context, KEY_SERVICE_TEL);
    }

    public static void setServiceTel(Context context, String tel) {
        putString(context, KEY_SERVICE_TEL, tel);
    }

    /**
     * 首页下拉后保存的 logo 地址
     */
    public static String getShowDropDown(Context context) {
        // Holds text, not a flag; "" until stored.
        return getString(context, KEY_SHOW_DROP_DOWN);
    }

    public static void setShowDropDown(Context context, String url) {
        putString(context, KEY_SHOW_DROP_DOWN, url);
    }

    public static int getSquareGuideType(Context context) {
        // 0 when nothing has been stored.
        return getInt(context, KEY_SQUARE_GUIDE_TYPE);
    }

    public static void setSquareGuideType(Context context, int type) {
        putInt(context, KEY_SQUARE_GUIDE_TYPE, type);
    }

    /**
     * 未读消息数
     */
    public static int getUnReadCount(Context context) {
        // 0 before any count is stored. setUnReadCount replaces the value rather than adding to
        // it.
        return getInt(context, KEY_UNREAD_COUNT);
    }

    public static void setUnReadCount(Context context, int count) {
        putInt(context, KEY_UNREAD_COUNT, count);
    }

    /**
     * 是否已提交过需求
     */
    public static boolean isHadDemandSubmit(Context context) {
        // isHadDemandSubmit and setDemandSubmitted share KEY_DEMAND_SUBMITTED.
        return getBoolean(context, KEY_DEMAND_SUBMITTED);
    }

    public static void setDemandSubmitted(Context context, boolean submitted) {
        putBoolean(context, KEY_DEMAND_SUBMITTED, submitted);
    }

    /**
     * 是否已弹出过提交需求页
     */
    public static boolean isShowDemand(Context context) {
        // False until setShowDemand(true) is stored.
        return getBoolean(context, KEY_SHOW_DEMAND);
    }

    public static void setShowDemand(Context context, boolean shown) {
        putBoolean(context, KEY_SHOW_DEMAND, shown);
    }

    /**
     * 是否已同意隐私政策
     */
    public static boolean isShowUserAgreement(Context context) {
        // False on a fresh install, and stays false until setShowUserAgreement(true) is called.
        return getBoolean(context, KEY_SHOW_USER_AGREEMENT);
    }

    public static void setShowUserAgreement(Context context, boolean agreed) {
        putBoolean(context, KEY_SHOW_USER_AGREEMENT, agreed);
    }
}
