/*
 * Serves the area tree read from factoryAreaTown.list in the XML data directory as two levels:
 * top-level areas and the children of one of them chosen by code. The tree lives in a static field
 * filled by the constructor. Each lookup copies entries into a new list, so callers can change the
 * returned lists without touching the cache. Index lookups give -1 for a null key and 0 when
 * nothing matches, while name lookups treat the entry at index 0 as blank. clear resets both
 * statics, so the next getInstance reloads the file.
 */
package com.quanotor.partner.zg.common_lib.filter;

import android.text.TextUtils;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AreaTownCache {

    private static ResAreaTownByCity areaCache;
    private static volatile AreaTownCache instance;

    /**
     * Reads the file only while the static cache is missing or has no top-level children, so a
     * later construction reuses loaded data; a null read result becomes an empty object, keeping
     * areaCache non-null afterwards.
     */
    public AreaTownCache() {
        if (areaCache == null || areaCache.getArea() == null || areaCache.getArea().getChildren() == null
                || areaCache.getArea().getChildren().size() == 0) {

            areaCache = (ResAreaTownByCity) SerializableFileUtils.readObject(StorageManager.getInstance().ensureXmlDataDir().getAbsolutePath()
                    + File.separator + "factoryAreaTown.list");
            if (areaCache == null) {
                areaCache = new ResAreaTownByCity();
            }
        }
    }

    public static AreaTownCache getInstance() {
        if (instance == null) {
            instance = new AreaTownCache();
        }
        return instance;
    }

    /**
     * Copies the children of the first top-level entry whose code equals code, or returns an empty
     * list when none does; code must not be null, because equals is called on it.
     */
    public List<ResAreaTownByCity.AreaTownBean> getChildrenByCode(List<ResAreaTownByCity.AreaTownBean> topLevelAreas, String code) {
        List<ResAreaTownByCity.AreaTownBean> cildList = new ArrayList<>();
        for (int i = 0; i < topLevelAreas.size(); i++) {
            if (code.equals(topLevelAreas.get(i).getCode())) {
                cildList.addAll(topLevelAreas.get(i).getChildren());
                break;
            }
        }
        return cildList;
    }

    /**
     * 将一级地址添加到列表中
     */
    public List<ResAreaTownByCity.AreaTownBean> getTopLevelAreas() {
        List<ResAreaTownByCity.AreaTownBean> topLevelAreas = new ArrayList<>();
        if (areaCache != null && areaCache.getArea() != null && areaCache.getArea().getChildren() != null
                && areaCache.getArea().getChildren().size() != 0) {
            topLevelAreas.addAll(areaCache.getArea().getChildren());
        }
        return topLevelAreas;
    }

    /**
     * Position of key among the children of the top-level entry coded code: -1 for a null key and
     * 0 when not found, so a miss and the first child give the same answer.
     */
    public int indexOfChild(String key, String code) {
        if (key == null) {
            return -1;
        }
        List<ResAreaTownByCity.AreaTownBean> topLevelAreas = getTopLevelAreas();
        List<ResAreaTownByCity.AreaTownBean> childrenList = getChildrenByCode(topLevelAreas, code);
        for (int i = 0; i < childrenList.size(); i++) {
            if (key.equals(childrenList.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }

    public String getTopLevelName(String key) {
        if (key == null) {
            return "不限";
        }
        List<ResAreaTownByCity.AreaTownBean> topLevelAreas = getTopLevelAreas();
        for (int i = 0; i < topLevelAreas.size(); i++) {
            if (key.equals(topLevelAreas.get(i).getCode())) {
                // The entry at index 0 yields an empty name, the same result as no match, which
                // makes getDisplayName fall back to 区域.
                return (i == 0) ? "" : topLevelAreas.get(i).getName();
            }
        }
        return "";

    }

    /**
     * Same rules as indexOfChild, applied to the top level: -1 for a null key, the index on a
     * match, 0 on a miss.
     */
    public int indexOfTopLevel(String key) {
        if (key == null) {
            return -1;
        }
        List<ResAreaTownByCity.AreaTownBean> topLevelAreas = getTopLevelAreas();
        for (int i = 0; i < topLevelAreas.size(); i++) {
            if (key.equals(topLevelAreas.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }


    public String getChildName(String key, String code) {
        if (key == null) {
            return "不限";
        }
        List<ResAreaTownByCity.AreaTownBean> topLevelAreas = getTopLevelAreas();
        List<ResAreaTownByCity.AreaTownBean> childrenList = getChildrenByCode(topLevelAreas, code);
        for (int i = 0; i < childrenList.size(); i++) {
            if (key.equals(childrenList.get(i).getCode())) {
                return (i == 0) ? "" : childrenList.get(i).getName();
            }
        }
        return "";
    }

    /**
     * Picks a label: 区域 when the top level is null or resolves blank; the top-level name when the
     * child is null, blank or unmatched; otherwise the child name. Example: a top level at index 2
     * named A with a child at index 1 named B gives B, and the same top level with a null child
     * gives A.
     */
    public String getDisplayName(String topLevel, String child) {
        String name = getTopLevelName(topLevel);
        // A null topLevel already makes name 不限, so the child lookup is skipped; this also keeps
        // getChildrenByCode from receiving a null code.
        String childName = topLevel == null ? "" : getChildName(child, topLevel);
        return name.equals("不限") ||
                TextUtils.isEmpty(name) ? "区域"
                : (childName.equals("不限") || TextUtils.isEmpty(childName))
                ? name : childName;
    }

    /**
     * Drops the singleton and the static tree, so the next getInstance reads the file again.
     */
    public void clear() {
        instance = null;
        areaCache = null;
    }
}
