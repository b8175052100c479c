/*
 * Carries a sticker's category and item as a custom message attachment. packData writes both under
 * fixed JSON keys, and parseData reads them back from the same keys.
 */
package com.quanotor.partner.zg.nim.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息: a sticker named by its category and item.
 */
public class StickerAttachment extends CustomAttachment {

    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    public StickerAttachment(String catalog, String chartlet) {
        // Calls the no-argument constructor first, so the sticker type is set before the fields.
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_CATALOG, catalog);
        object.put(KEY_CHARTLET, chartlet);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from the data leaves its field null.
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }
}
