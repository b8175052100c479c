/*
 * Holds the district/town tree for filters, loaded lazily from a serialized file and kept in a
 * static field shared by all instances. Top-level entries come from getTopLevelList, and the
 * children of the entry whose code is callback come from getChildrenByCode. The index and name
 * methods scan those copied lists by code. clear nulls the instance and the data together, so the
 * next getInstance reloads from disk.
 */
package com.quanotor.partner.zg.common_lib.filter;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AreaTownCache2 {

    private static volatile AreaTownCache2 instance;
    private static ResAreaTownByCity areaTown;

    /**
     * 获取区县数据
     */
    public AreaTownCache2() {
        // The file is skipped when the static tree already has top-level entries, which happens
        // whenever data survives from an earlier instance.
        if (areaTown == null || areaTown.getArea() == null
                || areaTown.getArea().getChildren() == null
                || areaTown.getArea().getChildren().size() == 0) {

            String path = StorageManager.getInstance().ensureXmlDataDir().getAbsolutePath()
                    + File.separator + "officeBuildAreaTown.list";

            areaTown = (ResAreaTownByCity) SerializableFileUtils.readObject(path);

            // The fallback to an empty bean keeps areaTown non-null after construction even when
            // the file is absent.
            if (areaTown == null)
                areaTown = new ResAreaTownByCity();
        }
    }

    public static AreaTownCache2 getInstance() {
        if (instance == null) {
            instance = new AreaTownCache2();
        }
        return instance;
    }

    /**
     * The loop stops at the first code match; a missing parent gives an empty list rather than
     * null.
     */
    public List<ResAreaTownByCity.AreaTownBean> getChildrenByCode(List<ResAreaTownByCity.AreaTownBean> parent, String callback) {
        List<ResAreaTownByCity.AreaTownBean> data = new ArrayList<>();
        for (int i = 0; i < parent.size(); i++) {
            if (callback.equals(parent.get(i).getCode())) {
                data.addAll(parent.get(i).getChildren());
                break;
            }
        }
        return data;
    }

    public List<ResAreaTownByCity.AreaTownBean> getTopLevelList() {
        List<ResAreaTownByCity.AreaTownBean> data = new ArrayList<>();
        if (areaTown.getArea() != null
                && areaTown.getArea().getChildren() != null
                && areaTown.getArea().getChildren().size() != 0) {
            data.addAll(areaTown.getArea().getChildren());
        }
        return data;
    }

    /**
     * Null code returns -1 and a code missing under the callback parent returns 0. For example,
     * children [t1, t2] with code t2 give 1.
     */
    public int getIndexInParent(String code, String callback) {
        if (code == null)
            return -1;
        List<ResAreaTownByCity.AreaTownBean> data = getChildrenByCode(getTopLevelList(), callback);
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }

    public String getNameByCode(String code) {
        if (code == null)
            return "不限";
        List<ResAreaTownByCity.AreaTownBean> data = getTopLevelList();
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getCode())) {
                // Index 0 is reported as an empty name, indistinguishable from a code that is not
                // found.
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
        List<ResAreaTownByCity.AreaTownBean> data = getTopLevelList();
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
        List<ResAreaTownByCity.AreaTownBean> data = getChildrenByCode(getTopLevelList(), callback);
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

    public String getCombinedName(String actualPath, String callback) {
        String areaName = getNameByCode(actualPath);
        // The top-level code goes second here because getNameInParent takes the child code first
        // and the parent code second. An empty or 不限 area name gives 区域, and an empty child name
        // falls back to the area name.
        String regionName = getNameInParent(callback, actualPath);
        if (areaName.equals("不限") || TextUtils.isEmpty(areaName))
            return "区域";
        else if (regionName.equals("不限") || TextUtils.isEmpty(regionName))
            return areaName;
        else return regionName;
    }


    /**
     * Both statics must be reset together; nulling only the instance would keep serving the old
     * tree.
     */
    public void clear() {
        instance = null;
        areaTown = null;
    }
}
