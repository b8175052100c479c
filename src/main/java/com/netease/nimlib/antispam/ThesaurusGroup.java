/*
 * Parses one JSON group of sensitive words and sorts its keys into three lists by each key's
 * effective operate value of 1, 2 or 3; keys with any other value, including 0, are dropped. Each
 * key inherits the group's match, operate and config when its own value is 0 or empty, so the
 * group fields are read before the keys are built. ThesaurusLoader merges these lists across all
 * groups.
 */
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 敏感词组
 */
public final class ThesaurusGroup
{
    /**
     * 词组名称
     */
    private String name;
    /**
     * 组的操作类型
     */
    private int operate;
    /**
     * 组的匹配类型
     */
    private int match;
    /**
     * 组的附加配置
     */
    private String config;

    /**
     * The lists are created eagerly, so a null or partly parsed JSON still leaves empty, non-null
     * lists for the getters.
     */
    private List<ThesaurusKey> typeOneKeys = new ArrayList<>();
    private List<ThesaurusKey> typeTwoKeys = new ArrayList<>();
    private List<ThesaurusKey> typeThreeKeys = new ArrayList<>();


    public ThesaurusGroup(final JSONObject json)
    {
        // A null json leaves every field at its default: null strings, zero ints and empty key
        // lists.
        if (json == null)
        {
            return;
        }

        // A JSONException anywhere in this block keeps the fields and keys read before it
        // and skips the rest.
        try
        {
            name = json.optString("name");
            operate = json.optInt("operate");
            match = json.optInt("match");
            config = json.optString("config");

            JSONArray keysJson = json.getJSONArray("keys");
            if (keysJson != null)
            {
                for (int j = 0; j < keysJson.length(); j++)
                {
                    // optJSONObject gives null for a non-object entry; the key built from it keeps
                    // operate 0 and falls to the default branch, so it is skipped.
                    JSONObject keyJson = keysJson.optJSONObject(j);
                    ThesaurusKey key = new ThesaurusKey(keyJson, match, operate, config);
                    // 按敏感词的操作类型分组
                    switch (key.getOperate())
                    {
                        case 1:
                            typeOneKeys.add(key);
                            break;
                        case 2:
                            typeTwoKeys.add(key);
                            break;
                        case 3:
                            typeThreeKeys.add(key);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public final int getOperate()
    {
        return operate;
    }

    public final List<ThesaurusKey> getTypeOneKeys()
    {
        return typeOneKeys;
    }

    public final List<ThesaurusKey> getTypeTwoKeys()
    {
        return typeTwoKeys;
    }

    public final List<ThesaurusKey> getTypeThreeKeys()
    {
        return typeThreeKeys;
    }

    static final class ThesaurusKey
    {
        /**
         * 具体的敏感词
         */
        private String key;
        /**
         * 匹配类型，未提供时使用所在组的配置
         */
        private int match = 0;

        /**
         * 操作类型，未提供时使用所在组的配置
         */
        private int operate = 0;
        /**
         * 附加配置，为空时使用所在组的配置
         */
        private String config = "";

        /**
         * Example of the fallback: a group with match 2 and operate 3, given key JSON
         * {"key":"x","match":1}, yields a key with match 1 and operate 3, so it lands in
         * typeThreeKeys.
         */
        public ThesaurusKey(JSONObject json, int groupMatch, int groupOperate, String groupConfig)
        {
            if (json == null)
            {
                return;
            }
            try
            {
                // getString throws when "key" is missing, which skips the fallbacks and leaves key
                // null with operate 0, so ThesaurusGroup drops that key.
                key = json.getString("key");
                match = json.optInt("match");
                operate = json.optInt("operate");
                config = json.optString("config");
                match = (match != 0 ? match : groupMatch);
                operate = (operate != 0 ? operate : groupOperate);
                config = (TextUtils.isEmpty(config) ? groupConfig : config);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        public final String getKey()
        {
            return key;
        }

        public final int getMatch()
        {
            return match;
        }

        public final int getOperate()
        {
            return operate;
        }
    }
}
