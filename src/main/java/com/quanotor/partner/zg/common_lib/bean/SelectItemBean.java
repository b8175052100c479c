/*
 * An option with display text and an int id, both fixed at construction since no setter exists.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class SelectItemBean {
    private String content;
    private int id;

    public SelectItemBean(String content, int id) {
        this.content = content;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }
}
