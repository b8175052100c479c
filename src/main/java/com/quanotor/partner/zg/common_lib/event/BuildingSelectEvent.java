/*
 * Carries an int type plus a name and a code string, all fixed by the constructor; with no
 * setters, an instance never changes after creation.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：楼盘选择事件
 */
public class BuildingSelectEvent {
    private int type;
   private String name;
   private String code;

    public BuildingSelectEvent(int type, String name, String code) {
        this.name = name;
        this.code = code;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
