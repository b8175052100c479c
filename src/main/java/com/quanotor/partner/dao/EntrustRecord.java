package com.quanotor.partner.dao;

/**
 * An entrust the user sent: who, how to reach them, what they look for, and when (ms).
 */
public class EntrustRecord {

    private String name;
    private String phone;
    private String content;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
