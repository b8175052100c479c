package com.quanotor.partner.bean;

/**
 * The entrust the user fills in: name, phone and what they look for.
 */
public class CommitEntrustParams {

    public String name;
    public String phone;
    public String content;
}
