/*
 * Mutable search result with getters and setters for all four String fields. Unlike most beans
 * here, it is not Serializable, so it cannot be passed as a Serializable extra.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class FuzzySearchBean {
    private String content;
    private String id;
    private String name;
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
