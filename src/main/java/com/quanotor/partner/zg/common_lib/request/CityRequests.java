/*
 * Wraps the app's city, area and miscellaneous endpoints as static calls that return nothing: each
 * method takes an Rx stream from getApiService(), subscribes on the RxJava io scheduler and, in
 * most methods, delivers results to a caller-supplied RequestObserver on the Android main thread.
 * Four methods take no caller observer: loadAllCity, loadAreaTownByCity, loadLineMetroByCity and
 * loadAreaBusinessByCity. They do their work in doOnNext instead, writing the response to a
 * serialized file under StorageManager's storage directory, clearing the matching singleton cache
 * and saving a version through PrefsHelper. Because doOnNext runs before the internal observer,
 * disk and prefs are already updated when that observer is called. An exception thrown inside
 * doOnNext ends the stream with an error, which passes doOnError before reaching the observer.
 */
package com.quanotor.partner.zg.common_lib.request;

import android.util.Log;

import com.quanotor.partner.zg.common_lib.CityManager;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ReqLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqPhoneInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqSaveLocation;
import com.quanotor.partner.zg.common_lib.bean.ReqVersion;
import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.event.CityRefreshEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.filter.LandAreaCache;
import com.quanotor.partner.zg.common_lib.filter.LineMetroCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiServiceProvider;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 与城市相关的服务
 */

public class CityRequests extends ApiServiceProvider {
    /**
     * 获取城市编码
     */
    public static void loadCityCode(ReqCityCode req, RequestObserver observer) {
        // Sends req to getHomeInfo. The subscription starts here and nothing is returned, so
        // callers cannot add operators and learn the outcome only through observer callbacks,
        // which run on the main thread.
        getApiService().getHomeInfo(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取城市列表
     */
    public static void loadCityList(RequestObserver observer) {
        // This call takes no caller parameters, so a new, empty SerializableHolder is passed as
        // the request to getHomeSelection.
        getApiService().getHomeSelection(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取热门城市
     */
    public static void loadHotCities(RequestObserver observer) {
        // Same empty-holder pattern as loadCityList, sent to getHomeControls.
        getApiService().getHomeControls(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 加载所有城市
     */
    public static void loadAllCity(final int version) {
        // The version argument only goes into ReqVersion. Whether to save the reply is decided by
        // the version stored in PrefsHelper, not by this argument. No observeOn is applied in this
        // chain, so doOnNext, doOnError and the internal observer are not moved to the main
        // thread.
        getApiService().listAllCities(new ReqVersion(version))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<Response<ApiResponse<ResAllCity>>>() {
                    @Override
                    public void accept(Response<ApiResponse<ResAllCity>> response) throws Exception {
                        // A null response or null body takes the else branch: nothing is written,
                        // the stored version is unchanged and CityManager is not notified.
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                // notifyCityUpdate fires for every successful body, before the
                                // version check and whatever its result.
                                CityManager.getInstance().notifyCityUpdate();
                                ResAllCity resAllCity = response.body().getData();
                                // A non-numeric or null version string makes parseInt throw
                                // NumberFormatException. That error ends the stream and goes
                                // through doOnError to the observer below.
                                int new_version = Integer.parseInt(resAllCity.getVersion());
                                // Example: stored 5 and new 7 gives 5 < 7, so the reply is saved.
                                // Stored 7 and new 7 is skipped. A new version of 0 always passes,
                                // even when the stored value is higher, and 0 is then stored.
                                if (PrefsHelper.getAllCityVersion(StorageManager.getInstance().getContext()) < new_version || new_version == 0) {
                                    // The version is saved before the emptiness check. An empty
                                    // list therefore still advances the stored version while
                                    // allCity.list and CityManager stay as they were, and a later
                                    // reply with the same version is skipped.
                                    PrefsHelper.setAllCityVersion(StorageManager.getInstance().getContext(), new_version);
                                    if (!resAllCity.getAll().isEmpty()) {
                                        // The whole ResAllCity, version included, is serialized to
                                        // allCity.list. reset is called only after this write.
                                        SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "allCity.list", resAllCity);
                                        CityManager.getInstance().reset();
                                    }
                                }
                            }
                        } else {
                            b.c.a.b_2.b("NavigationManager getAllCityAreaTown response is null");
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only throwables that have a cause are logged here. Every error still continues
                // to the observer.
                if (throwable.getCause() != null) {
                    Log.e("getAllCity", "=======> Message:" + throwable.getMessage());
                }
            }
        })
                .subscribe(new RequestObserver<ResAllCity>() {
                    // onStart and onResponses are empty because all success work has already
                    // happened in doOnNext.
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onFailures(ApiException e) {
                        // CityManager hears of a failure only when the ApiException carries a
                        // cause. A failure without a cause leaves it unnotified and unlogged.
                        if (e.getCause() != null) {
                            CityManager.getInstance().notifyCityLoadFailed();
                            Log.e("getAllCity", "=======> Message:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<ResAllCity>> response) {

                    }
                });
    }


    /**
     * 根据城市编码查询区域乡镇
     */
    public static void loadAreaTownByCity(final String cityCode, final int areaType, final Integer version) {
        // areaType chooses the target. 1 uses factoryAreaTown.list and AreaTownCache, 2 uses
        // officeBuildAreaTown.list and AreaTownCache2, and 3 uses landAreaTown.list and
        // LandAreaCache. Any other value fetches but stores nothing. version is unboxed for the
        // comparison in doOnNext, so it must not be null.
        getApiService().getAreaTownByCity(new ReqAreaTownByCity(cityCode, areaType, version))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<Response<ApiResponse<ResAreaTownByCity>>>() {
                    @Override
                    public void accept(Response<ApiResponse<ResAreaTownByCity>> response) throws Exception {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                final ResAreaTownByCity resAreaTownByCity = response.body().getData();
                                // This compares with the caller's version, not a pref. Example:
                                // version 3 and server 5 saves. Server 3 is skipped. Server 0
                                // always saves and stores 0 as the version.
                                if (version < resAreaTownByCity.getVersion() || resAreaTownByCity.getVersion() == 0) {
                                    // A null area skips all storing, but the observer below still
                                    // gets the response.
                                    if (resAreaTownByCity.getArea() != null) {
                                        switch (areaType) {
                                            case 1:
                                                // The file is deleted first so the path holds only
                                                // the new object. The cache is then cleared and the
                                                // server's version saved last. Cases 2 and 3 follow
                                                // the same order for their own file, cache and pref.
                                                SerializableFileUtils.deleteFile(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "factoryAreaTown.list");
                                                SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "factoryAreaTown.list", resAreaTownByCity);
                                                AreaTownCache.getInstance().clear();
                                                PrefsHelper.setFactoryAreaTownVersion(StorageManager.getInstance().getContext(), resAreaTownByCity.getVersion());
                                                break;
                                            case 2:
                                                SerializableFileUtils.deleteFile(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeBuildAreaTown.list");
                                                SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeBuildAreaTown.list", resAreaTownByCity);
                                                AreaTownCache2.getInstance().clear();
                                                PrefsHelper.setOfficeBuildAreaTownVersion(StorageManager.getInstance().getContext(), resAreaTownByCity.getVersion());
                                                break;
                                            case 3:
                                                SerializableFileUtils.deleteFile(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "landAreaTown.list");
                                                SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "landAreaTown.list", resAreaTownByCity);
                                                LandAreaCache.getInstance().clear();
                                                PrefsHelper.setLandAreaTownVersion(StorageManager.getInstance().getContext(), resAreaTownByCity.getVersion());
                                                break;
                                        }
                                    }
                                }
                            }
                        } else {
                            b.c.a.b_2.b("NavigationManager getAllCityAreaTown response is null");
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable.getCause() != null) {
                    Log.e("getAllCityAreaTown", "=======> Message:" + throwable.getMessage());
                }
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ResAreaTownByCity>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onFailures(ApiException e) {
                        // Failures are only logged when they have a cause. No event is posted on
                        // failure, so CityRefreshEvent listeners hear nothing when the load fails.
                        if (e.getCause() != null) {
                            Log.e("getAllCityAreaTown", "=======> Message:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<ResAreaTownByCity>> response) {
                        // Only areaType 1 posts CityRefreshEvent(true), on the main thread because
                        // of the observeOn above. It is posted for any response reaching this
                        // callback, whether or not doOnNext stored anything.
                        if (areaType == 1) {
                            EventBus.getDefault().post(new CityRefreshEvent(true));
                        }
                    }
                });
    }


    /**
     * 根据城市编码查询线路地铁
     */
    public static void loadLineMetroByCity(final String cityCode, final Integer version) {
        // There is no version comparison here. Any successful reply with a non-null lineMetro
        // replaces officeLineMetro.list and clears LineMetroCache.
        getApiService().getLineMetroByCity(new ReqLineMetroByCity(cityCode, version))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<Response<ApiResponse<ResLineMetroByCity>>>() {
                    @Override
                    public void accept(Response<ApiResponse<ResLineMetroByCity>> response) throws Exception {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                final ResLineMetroByCity resLineMetroByCity = response.body().getData();
                                if (resLineMetroByCity.getLineMetro() != null) {
                                    SerializableFileUtils.deleteFile(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeLineMetro.list");
                                    SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeLineMetro.list", resLineMetroByCity);
                                    LineMetroCache.getInstance().clear();
                                    // The pref gets the caller's version argument, not a value
                                    // from the server reply.
                                    PrefsHelper.setLineMetroVersion(StorageManager.getInstance().getContext(), version);
                                }
                            }
                        } else {
                            b.c.a.b_2.b("NavigationManager getAllLineMetro response is null");
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable.getCause() != null) {
                    Log.e("getAllLineMetro", "=======> Message:" + throwable.getMessage());
                }
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ResLineMetroByCity>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }

                    // Both callbacks are empty. A caller can see the outcome only through the
                    // file, LineMetroCache and the saved version.
                    @Override
                    public void onFailures(ApiException e) {

                    }

                    @Override
                    public void onResponses(Response<ApiResponse<ResLineMetroByCity>> response) {

                    }
                });
    }


    /**
     * 根据城市编码查询商务圈
     */
    public static void loadAreaBusinessByCity(final String cityCode, final Integer version) {
        // Same flow as loadLineMetroByCity, but for officeAreaBusiness.list, AreaBusinessCache and
        // setAreaBusinessVersion. The caller's version is stored, and the log tag is the same one
        // the line-metro loader uses.
        getApiService().getAreaBusinessByCity(new ReqAreaBusinessByCity(cityCode, version))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<Response<ApiResponse<ResAreaBusinessByCity>>>() {
                    @Override
                    public void accept(Response<ApiResponse<ResAreaBusinessByCity>> response) throws Exception {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                final ResAreaBusinessByCity resAreaBusinessByCity = response.body().getData();
                                if (resAreaBusinessByCity.getAreaBusiness() != null) {
                                    SerializableFileUtils.deleteFile(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeAreaBusiness.list");
                                    SerializableFileUtils.writeObject(StorageManager.getInstance().getStorageDir().getAbsolutePath() + File.separator + "officeAreaBusiness.list", resAreaBusinessByCity);
                                    AreaBusinessCache.getInstance().clear();
                                    PrefsHelper.setAreaBusinessVersion(StorageManager.getInstance().getContext(), version);
                                }
                            }
                        } else {
                            b.c.a.b_2.b("NavigationManager getAllLineMetro response is null");
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable.getCause() != null) {
                    Log.e("getAllLineMetro", "=======> Message:" + throwable.getMessage());
                }
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ResAreaBusinessByCity>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onFailures(ApiException e) {

                    }

                    @Override
                    public void onResponses(Response<ApiResponse<ResAreaBusinessByCity>> response) {

                    }
                });
    }


    /**
     * Sends an empty SerializableHolder to listDirectly and passes the raw result to the observer
     * on the main thread.
     */
    public static void fetchCityNames(RequestObserver observer) {
        getApiService().listDirectly(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an empty SerializableHolder to getH5UrlConfig. The observer receives that endpoint's
     * response.
     */
    public static void fetchCityList(RequestObserver observer) {
        getApiService().getH5UrlConfig(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an empty SerializableHolder to getSkin. The observer receives that endpoint's
     * response.
     */
    public static void fetchCityTownList(RequestObserver observer) {
        getApiService().getSkin(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an empty SerializableHolder to getVersion. The observer receives that endpoint's
     * response.
     */
    public static void fetchCityMetroList(RequestObserver observer) {
        getApiService().getVersion(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an empty SerializableHolder to validateToken. The observer receives that endpoint's
     * response.
     */
    public static void fetchCityBusinessList(RequestObserver observer) {
        getApiService().validateToken(new SerializableHolder())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes req unchanged to getFlash.
     */
    public static void queryFlash(ReqFlash req, RequestObserver observer) {
        getApiService().getFlash(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes the same ReqFlash type as queryFlash but sends it to getPlaque.
     */
    public static void postFlash(ReqFlash req, RequestObserver observer) {
        getApiService().getPlaque(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends req to addAdsAppInfo.
     */
    public static void uploadPhoneInfo(ReqPhoneInfo req, RequestObserver observer) {
        getApiService().addAdsAppInfo(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends req to saveLocation. Nothing is stored locally; the observer handles the reply.
     */
    public static void saveLocation(ReqSaveLocation req, RequestObserver observer) {
        getApiService().saveLocation(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
