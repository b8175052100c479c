/*
 * Keeps the area tree read from landAreaTown.list in the XML data directory behind a process-wide
 * singleton. The file is read only while the static cache is missing or has no top-level children.
 * A null read result leaves an empty object rather than null. clear drops both statics, so the
 * next getInstance reads the file again.
 */
package com.quanotor.partner.zg.common_lib.filter;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;

/**
 * LandAreaCache中保存的土地地址
 */

public class LandAreaCache {

    private static ResAreaTownByCity areaCache;
    private static volatile LandAreaCache instance;

    public LandAreaCache() {
        if (areaCache == null || areaCache.getArea() == null || areaCache.getArea().getChildren() == null
                || areaCache.getArea().getChildren().size() == 0) {

            areaCache = (ResAreaTownByCity) SerializableFileUtils.readObject(StorageManager.getInstance().ensureXmlDataDir().getAbsolutePath()
                    + File.separator + "landAreaTown.list");
            if (areaCache == null) {
                areaCache = new ResAreaTownByCity();
            }
        }
    }

    public static LandAreaCache getInstance() {
        if (instance == null) {
            instance = new LandAreaCache();
        }
        return instance;
    }


    public void clear() {
        instance = null;
        areaCache = null;
    }
}
