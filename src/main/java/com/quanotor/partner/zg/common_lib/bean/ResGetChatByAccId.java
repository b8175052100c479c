/*
 * Holds a list of ChatsByAccId entries, each pairing an accId with a brokerUserId, a nickName and
 * a phone; all values are read-only here.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResGetChatByAccId implements Serializable {
    private List<ChatsByAccId> list;

    public List<ChatsByAccId> getList() {
        return list;
    }

    public static class ChatsByAccId implements Serializable {
        /**
         * accId and brokerUserId are separate strings within one entry; neither is derived from
         * the other.
         */
        private String accId;
        private String brokerUserId;
        private String nickName;
        private String phone;

        public String getAccId() {
            return accId;
        }

        public String getBrokerUserId() {
            return brokerUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
