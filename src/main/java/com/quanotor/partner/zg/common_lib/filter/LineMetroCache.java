/*
 * Provides metro-line data for filters, deserialized once from a file in the XML data directory
 * into a static field shared by every instance. getTopLevelList copies the root's children and
 * getChildrenByCode copies the children of one of them; clear forces a reload on the next
 * getInstance.
 */
package com.quanotor.partner.zg.common_lib.filter;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LineMetroCache {

    private static volatile LineMetroCache instance;
    private static ResLineMetroByCity lineMetro;

    /**
     * 获取地铁线路数据
     */
    public LineMetroCache() {
        // The file is read only when the static tree is missing or has no top-level children.
        if (lineMetro == null || lineMetro.getLineMetro() == null
                || lineMetro.getLineMetro().getChildren() == null
                || lineMetro.getLineMetro().getChildren().size() == 0) {

            String path = StorageManager.getInstance().ensureXmlDataDir().getAbsolutePath()
                    + File.separator + "officeLineMetro.list";

            lineMetro = (ResLineMetroByCity) SerializableFileUtils.readObject(path);

            // A failed read leaves an empty bean, so getTopLevelList returns an empty list instead
            // of throwing on a null field.
            if (lineMetro == null)
                lineMetro = new ResLineMetroByCity();
        }
    }

    public static LineMetroCache getInstance() {
        if (instance == null) {
            instance = new LineMetroCache();
        }
        return instance;
    }

    /**
     * The first entry whose code equals callback supplies the result; callback must be non-null.
     */
    public List<ResLineMetroByCity.LineMetroBean> getChildrenByCode(List<ResLineMetroByCity.LineMetroBean> parent, String callback) {
        List<ResLineMetroByCity.LineMetroBean> data = new ArrayList<>();
        for (int i = 0; i < parent.size(); i++) {
            if (callback.equals(parent.get(i).getCode())) {
                data.addAll(parent.get(i).getChildren());
                break;
            }
        }
        return data;
    }

    public List<ResLineMetroByCity.LineMetroBean> getTopLevelList() {
        List<ResLineMetroByCity.LineMetroBean> data = new ArrayList<>();
        if (lineMetro.getLineMetro() != null
                && lineMetro.getLineMetro().getChildren() != null
                && lineMetro.getLineMetro().getChildren().size() != 0) {
            data.addAll(lineMetro.getLineMetro().getChildren());
        }
        return data;
    }

    public void clear() {
        instance = null;
        lineMetro = null;
    }
}
