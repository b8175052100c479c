/*
 * Static calls for listing and detailing property resources: factories, land, offices, warehouses,
 * stores, recommendations and filter options. Every method passes the caller's request bean, or an
 * empty SerializableHolder, to an endpoint from the inherited getApiService(). It subscribes on
 * the io scheduler and observes on the Android main thread, so observer callbacks may touch views.
 * Nothing is cached or transformed here; the observer gets the raw result. loadHouseArea and
 * loadPriceList take a ProgressObserver, while all the others take a RequestObserver. Several
 * pairs share a request type but call different endpoints, so the method chosen, not the bean,
 * decides which endpoint is hit.
 */
package com.quanotor.partner.zg.common_lib.request;

import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqHotWord;
import com.quanotor.partner.zg.common_lib.bean.ReqHouseArea;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ReqPriceList;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendList;
import com.quanotor.partner.zg.common_lib.bean.ReqRomeDetailID;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelList;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.ProgressObserver;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;

/**
 * 资源相关请求
 */
public class ResourceRequests extends ApiServiceProvider {

    /**
     * 加载厂房列表数据
     */
    public static void loadFactoryList(ReqFactoryList req, RequestObserver observer) {
        // Sends a ReqFactoryList to listFactories.
        getApiService().listFactories(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载资源筛选项
     */
    public static void loadFiltrateOptions(ReqFiltrateData req, RequestObserver observer) {
        // The seven loadFiltrate methods all take a ReqFiltrateData and differ only in endpoint.
        // This one calls getLandConditions.
        getApiService().getLandConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询每个筛选选项的结果数量
     */
    public static void loadFiltrateCounts(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getOfficeConditions.
        getApiService().getOfficeConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询筛选项范围筛选相关数据
     */
    public static void loadFiltrateRanges(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getOfficeBuildingConditions.
        getApiService().getOfficeBuildingConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询筛选项标记筛选相关数据
     */
    public static void loadFiltrateTags(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getBuildResourcesConditions.
        getApiService().getBuildResourcesConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询筛选项总览
     */
    public static void loadFiltrateSummary(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getShopConditions.
        getApiService().getShopConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询筛选项的统计数据
     */
    public static void loadFiltrateStats(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getStorehouseConditions.
        getApiService().getStorehouseConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询筛选项结果列表
     */
    public static void loadFiltrateResults(ReqFiltrateData req, RequestObserver observer) {
        // Same ReqFiltrateData, sent to getHouseConditions.
        getApiService().getHouseConditions(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 土地详情
     */
    public static void loadLandDetail(ReqLandDetail req, RequestObserver observer) {
        // Sends a ReqLandDetail to getWorkshopDetail. updateLandDetail takes the same bean but
        // calls getLandDetail instead.
        getApiService().getWorkshopDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 土地列表
     */
    public static void loadLandList(ReqLandList req, RequestObserver observer) {
        // Sends a ReqLandList to listLands.
        getApiService().listLands(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 按类型加载写字楼房源详情
     */
    public static void loadOfficeHouseDetailByType(ReqOfficeHouseDetail req, RequestObserver observer) {
        // Sends a ReqOfficeHouseDetail to getOfficeHouseDetail. loadOfficeHouseDetail takes the
        // same bean but calls searchOfficeResources.
        getApiService().getOfficeHouseDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 读取楼盘列表
     */
    public static void loadOfficeBuildList(ReqOfficeBuildList req, RequestObserver observer) {
        // Sends a ReqOfficeBuildList to listOfficeBuildings.
        getApiService().listOfficeBuildings(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发布广场
     */
    public static void submitPlazaRelease(ReqPlazaRelease req, RequestObserver observer) {
        // Sends a ReqPlazaRelease to diskPlazaRelease. loadPlazaRelease sends the same type to
        // plazaRelease instead.
        getApiService().diskPlazaRelease(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新土地详情
     */
    public static void updateLandDetail(ReqLandDetail req, RequestObserver observer) {
        // Same ReqLandDetail as loadLandDetail, sent to getLandDetail rather than
        // getWorkshopDetail.
        getApiService().getLandDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载房源详情
     */
    public static void loadRoomDetail(ReqRomeDetailID req, RequestObserver observer) {
        // Sends a ReqRomeDetailID, the only user of that bean here, to getOfficeDetail.
        getApiService().getOfficeDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 打电话
     */
    public static void callPhone(ReqCallPhone req, RequestObserver observer) {
        // Places no call on the device. It only sends a ReqCallPhone to addExtension and returns
        // the reply to the observer.
        getApiService().addExtension(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 推荐列表
     */
    public static void loadRecommendList(ReqRecommendList req, RequestObserver observer) {
        // Sends a ReqRecommendList to listRecommends.
        getApiService().listRecommends(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 房源推荐详情
     */
    public static void loadRecommendDetail(ReqRecommendDetail req, RequestObserver observer) {
        // Sends a ReqRecommendDetail to getRecommendDetail.
        getApiService().getRecommendDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 推荐详情留言
     */
    public static void sendRecommendDetailMessage(ReqRecommendDetailMessage req, RequestObserver observer) {
        // Sends a ReqRecommendDetailMessage to getRecommendDetailMessage. The reply is delivered
        // to the observer like any other request.
        getApiService().getRecommendDetailMessage(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取户型列表
     */
    public static void loadSaleHouseModelList(ReqSaleHouseModelList req, RequestObserver observer) {
        // Sends a ReqSaleHouseModelList to listSaleHouseModels.
        getApiService().listSaleHouseModels(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取户型详情
     */
    public static void loadSaleHouseModelDetail(ReqSaleHouseModelDetail req, RequestObserver observer) {
        // Sends a ReqSaleHouseModelDetail to getSaleHouseModelDetail.
        getApiService().getSaleHouseModelDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取面积数据
     */
    public static void loadHouseArea(ReqHouseArea req, ProgressObserver observer) {
        // Subscribes a ProgressObserver instead of a RequestObserver, with the same io and
        // main-thread scheduling.
        getApiService().getHouseAreas(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取价格列表
     */
    public static void loadPriceList(ReqPriceList req, ProgressObserver observer) {
        // Also takes a ProgressObserver, for listPrices.
        getApiService().listPrices(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载默认资源数据
     */
    public static void loadDefaultResources(RequestObserver observer) {
        // Needs no caller input, so an empty SerializableHolder is sent to listHouseTags.
        getApiService().listHouseTags(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询委托数量
     */
    public static void loadEntrustCount(ReqEntrustCount req, RequestObserver observer) {
        // Sends a ReqEntrustCount to getEntrustCount.
        getApiService().getEntrustCount(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 写字楼资源列表
     *
     */
    public static void loadOfficeResourceList(ReqOfficeResourceList req, RequestObserver observer) {
        // Sends a ReqOfficeResourceList to listOfficeResources.
        getApiService().listOfficeResources(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载写字楼资源详情
     * @param req
     * @param observer
     */
    public static void loadOfficeResourceDetail(ReqOfficeResourceDetail req, RequestObserver observer) {
        // Sends a ReqOfficeResourceDetail to getOfficeResourceDetail.
        getApiService().getOfficeResourceDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 写字楼房源列表
     * @param req
     * @param observer
     */
    public static void loadOfficeHouseList(ReqOfficeHouseListBean req, RequestObserver observer) {
        // Sends a ReqOfficeHouseListBean to listOfficeHouses.
        getApiService().listOfficeHouses(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载写字楼房源详情
     */
    public static void loadOfficeHouseDetail(ReqOfficeHouseDetail req, RequestObserver observer) {
        // Same ReqOfficeHouseDetail bean as loadOfficeHouseDetailByType, but sent to
        // searchOfficeResources.
        getApiService().searchOfficeResources(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查分发详情
     */
    public static void loadDistributeDetail(ReqDistributeDetail req, RequestObserver observer) {
        // Sends a ReqDistributeDetail to getDistributeDetail.
        getApiService().getDistributeDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 仓库列表数据
     * @param req
     * @param observer
     */
    public static void updateWareHouseList(ReqWareHouseList req, RequestObserver observer) {
        // Sends a ReqWareHouseList to searchWareHouses. The method name says update, but it only
        // forwards the request and returns the reply.
        getApiService().searchWareHouses(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 仓库详情
     * @param req
     * @param observer
     */
    public static void loadWareHouseDetail(ReqWareHouseDetail req, RequestObserver observer) {
        // Sends a ReqWareHouseDetail to getWareHouseDetail.
        getApiService().getWareHouseDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 热词
     * @param req
     * @param observer
     */
    public static void loadHotWord(ReqHotWord req, RequestObserver observer) {
        // Sends a ReqHotWord to getHotWords.
        getApiService().getHotWords(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 广场，发布房源
     * @param req
     * @param observer
     */
    public static void loadPlazaRelease(ReqPlazaRelease req, RequestObserver observer) {
        // Same ReqPlazaRelease type as submitPlazaRelease, sent to plazaRelease rather than
        // diskPlazaRelease.
        getApiService().plazaRelease(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 商铺列表
     * @param req
     * @param observer
     */
    public static void loadStoreList(ReqStoreList req, RequestObserver observer) {
        // Sends a ReqStoreList to searchStores.
        getApiService().searchStores(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商铺详情
     * @param req
     * @param observer
     */
    public static void loadStoreDetail(ReqStoreDetailBean req, RequestObserver observer) {
        // Sends a ReqStoreDetailBean to getStoreDetail. The result arrives on the main thread like
        // every call in this class.
        getApiService().getStoreDetail(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
