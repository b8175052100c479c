/*
 * Immutable city entry: name, pinyin, section and code are assigned once in the constructor and
 * have no setters, so changing a city means building a new instance.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class ChooseCityBean {
    private String name;
    private String pinyin;
    private String section;
    private String code;

    public ChooseCityBean(String name, String pinyin, String section, String code) {
        this.name = name;
        this.pinyin = pinyin;
        this.section = section;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSection() {
        return section;
    }
}
