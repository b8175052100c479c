/*
 * Holds one lazily read copy of the saved city file and hands out its full and hot lists from it.
 * The first get reads the file; later ones reuse the copy until reset drops it. The two listeners
 * are stored separately and run only when someone calls notifyCityUpdate or notifyCityLoadFailed.
 * Neither notify method rereads the file, so callers that changed the file should call reset
 * first.
 */
package com.quanotor.partner.zg.common_lib;

import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;
import java.util.List;

/**
 * 全部城市和热门城市，读自CityRequests保存的allCity.list
 */
public class CityManager {

    /**
     * 城市数据更新
     */
    public interface CityCallback {
        void onUpdate();
    }

    /**
     * 城市数据加载失败
     */
    public interface CityChangeListener {
        void onCityChanged();
    }

    private static CityManager instance = new CityManager();

    /**
     * Null until a read returns data, and again after reset. If a read gives null, the field stays
     * null and the next call tries the file again.
     */
    private ResAllCity cities;
    private CityCallback callback;
    private CityChangeListener changeListener;

    public static CityManager getInstance() {
        return instance;
    }

    public void setCallback(CityCallback callback) {
        this.callback = callback;
    }

    public void setChangeListener(CityChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * null until a city list has been saved
     */
    public List<ResAllCity.AllBean> getAllCities() {
        // Both getters go through load, so they share one read of the file.
        ResAllCity all = load();
        return all == null ? null : all.getAll();
    }

    public List<ResAllCity.HotBean> getHotCities() {
        ResAllCity all = load();
        return all == null ? null : all.getHot();
    }

    /**
     * 丢弃已读的数据，下次从文件重新读取
     */
    public synchronized void reset() {
        // Only clears the copy; the next getter call rereads allCity.list.
        cities = null;
    }

    public void notifyCityUpdate() {
        if (callback != null) {
            callback.onUpdate();
        }
    }

    public void notifyCityLoadFailed() {
        if (changeListener != null) {
            changeListener.onCityChanged();
        }
    }

    private synchronized ResAllCity load() {
        // Synchronized together with reset, so a reset cannot land in the middle of a read.
        if (cities == null) {
            cities = (ResAllCity) SerializableFileUtils.readObject(StorageManager.getInstance().getStorageDir().getAbsolutePath()
                    + File.separator + "allCity.list");
        }
        return cities;
    }
}
