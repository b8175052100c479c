/*
 * Serves a business-district tree read once from a serialized file in the app's XML data directory
 * and held in a static field that every instance shares. getTopLevelList copies the root's
 * children and getChildrenByCode copies one entry's children. The index and name lookups search
 * those copies by code, and getCombinedName chains a top-level lookup with a child lookup into one
 * label. clear drops both statics, so the next getInstance call reads the file again.
 */
package com.quanotor.partner.zg.common_lib.filter;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AreaBusinessCache {

    private static volatile AreaBusinessCache instance;
    private static ResAreaBusinessByCity areaBusiness;

    /**
     * 获取商圈数据
     */
    public AreaBusinessCache() {
        // The file is read only when the cached tree has no top-level entries, so a later instance
        // reuses data that is already loaded.
        if (areaBusiness == null || areaBusiness.getAreaBusiness() == null
                || areaBusiness.getAreaBusiness().getChildren() == null
                || areaBusiness.getAreaBusiness().getChildren().size() == 0) {

            String path = StorageManager.getInstance().ensureXmlDataDir().getAbsolutePath()
                    + File.separator + "officeAreaBusiness.list";

            areaBusiness = (ResAreaBusinessByCity) SerializableFileUtils.readObject(path);

            // A missing or unreadable file leaves an empty bean instead of null, so the lookups
            // below find nothing and return empty results.
            if (areaBusiness == null)
                areaBusiness = new ResAreaBusinessByCity();
        }
    }

    public static AreaBusinessCache getInstance() {
        if (instance == null) {
            instance = new AreaBusinessCache();
        }
        return instance;
    }

    /**
     * Copies the children of the first entry whose code equals callback; no match yields an empty
     * list, and a null callback throws NullPointerException.
     */
    public List<ResAreaBusinessByCity.AreaBusinessBean> getChildrenByCode(List<ResAreaBusinessByCity.AreaBusinessBean> parent, String callback) {
        List<ResAreaBusinessByCity.AreaBusinessBean> data = new ArrayList<>();
        for (int i = 0; i < parent.size(); i++) {
            if (callback.equals(parent.get(i).getCode())) {
                data.addAll(parent.get(i).getChildren());
                break;
            }
        }
        return data;
    }

    /**
     * The list is a fresh copy, so callers can change it without touching the cache.
     */
    public List<ResAreaBusinessByCity.AreaBusinessBean> getTopLevelList() {
        List<ResAreaBusinessByCity.AreaBusinessBean> data = new ArrayList<>();
        if (areaBusiness.getAreaBusiness() != null
                && areaBusiness.getAreaBusiness().getChildren() != null
                && areaBusiness.getAreaBusiness().getChildren().size() != 0) {
            data.addAll(areaBusiness.getAreaBusiness().getChildren());
        }
        return data;
    }

    public String getNameByCode(String code) {
        if (code == null)
            return "不限";
        List<ResAreaBusinessByCity.AreaBusinessBean> data = getTopLevelList();
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                // A match at position 0 returns an empty string, just like a miss. With codes [A,
                // B] and names [x, y], B gives "y" and A gives "".
                if (i == 0) {
                    return "";
                } else {
                    return data.get(i).getName();
                }
            }
        }
        return "";
    }

    public int getIndexByCode(String code) {
        if (code == null)
            return -1;
        List<ResAreaBusinessByCity.AreaBusinessBean> data = getTopLevelList();
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                return i;
            }
        }
        // An unknown code maps to 0, the first entry, while null maps to -1. With codes [A, B, C],
        // C gives 2 and Z gives 0.
        return 0;
    }

    public int getIndexInParent(String code, String callback) {
        if (code == null)
            return -1;
        List<ResAreaBusinessByCity.AreaBusinessBean> data = getChildrenByCode(getTopLevelList(), callback);
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }

    public String getNameInParent(String code, String callback) {
        if (code == null)
            return "不限";
        List<ResAreaBusinessByCity.AreaBusinessBean> data = getChildrenByCode(getTopLevelList(), callback);
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                if (i == 0) {
                    return "";
                } else {
                    return data.get(i).getName();
                }
            }
        }
        return "";
    }

    /**
     * actualPath is the top-level code and callback the child code, so they are passed to
     * getNameInParent in swapped order. With actualPath B (index 1, name x) and callback b2 (index
     * 2 under B, name y), the result is y. A child at index 0 yields x, and actualPath at index 0
     * yields 区域.
     */
    public String getCombinedName(String actualPath, String callback) {
        String areaName = getNameByCode(actualPath);
        String regionName = getNameInParent(callback, actualPath);
        if (areaName.equals("不限") || TextUtils.isEmpty(areaName))
            return "区域";
        else if (regionName.equals("不限") || TextUtils.isEmpty(regionName))
            return areaName;
        else return regionName;
    }

    public void clear() {
        instance = null;
        areaBusiness = null;
    }
}
