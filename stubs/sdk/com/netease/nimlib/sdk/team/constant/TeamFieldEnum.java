/*
 * Stand-in for the IM SDK's team profile fields (the local client has no teams).
 */
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Introduce, Announcement
}
