/*
 * Sets or removes the JPush alias and, as a JPushMessageReceiver, logs the outcome of alias and
 * tag operations. Each request carries a sequence number that the callbacks switch on: 1 for
 * setting the alias and 2 for deleting it, both issued by the static methods here. Sequences 3 to
 * 8 are handled but not issued by this class, and an error code of 0 is read as success.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;

import b.c.a.b_2;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JpushUtils extends JPushMessageReceiver {
    /**
     * 设置Alias
     */
    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, 1, alias);//seq=1(设置Alias)
    }

    /**
     * 删除Alias
     */
    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, 2);//seq=2(删除Alias)
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Prints the whole message to standard output before the sequence-based log line.
        System.out.println("================>" + jPushMessage);
        int rtnCode;
        int sequence = jPushMessage.getSequence();
        // Unknown sequence numbers log nothing but still reach the superclass call below.
        switch (sequence) {
            case 1:
                rtnCode = jPushMessage.getErrorCode();
                if (rtnCode == 0) b_2.a("设置Alias成功"); else b_2.a("设置Alias失败");
                break;
            case 2:
                rtnCode = jPushMessage.getErrorCode();
                if (rtnCode == 0) b_2.a("删除Alias成功"); else b_2.a("删除Alias失败");
                break;
            case 3:
                rtnCode = jPushMessage.getErrorCode();
                if (rtnCode == 0) b_2.a("Alias为：" + jPushMessage.getAlias()); else b_2.a("获取Alias失败");
                break;
            default:
                break;
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Reports only the check state; the error code is not examined for tag checks.
        String text = jPushMessage.getTagCheckStateResult() ? "Tag已绑定" : "Tag未绑定";
        b_2.a(text);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        switch (sequence) {
            case 4:
                if (jPushMessage.getErrorCode() == 0) b_2.a("设置Tag成功"); else b_2.a("设置Tag失败");
                break;
            case 5:
                if (jPushMessage.getErrorCode() == 0) b_2.a("增加Tag成功"); else b_2.a("增加Tag失败");
                break;
            case 6:
                if (jPushMessage.getErrorCode() == 0) b_2.a("删除Tag成功"); else b_2.a("删除Tag失败");
                break;
            case 7:
                if (jPushMessage.getErrorCode() == 0) b_2.a("删除所有Tag成功"); else b_2.a("删除所有Tag失败");
                break;
            case 8:
                // getTags is only read when the error code is 0.
                if (jPushMessage.getErrorCode() == 0) b_2.a("获取所有Tag成功，Tags：" + jPushMessage.getTags().toString()); else b_2.a("获取所有Tag失败");
                break;
        }
        super.onTagOperatorResult(context, jPushMessage);
    }

}
