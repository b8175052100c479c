/*
 * The outer class only namespaces PriceBean, a price range with lower and upper ints and a label
 * text.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResPriceListBean implements Serializable {

    public static class PriceBean implements Serializable {
        private int lower;
        private String text;
        private int upper;

        public int getLower() {
            return lower;
        }

        public String getText() {
            return text;
        }

        public int getUpper() {
            return upper;
        }

        /**
         * No check keeps lower at or below upper, and unset bounds read 0.
         */
        public void setLower(int lower) {
            this.lower = lower;
        }

        public void setUpper(int upper) {
            this.upper = upper;
        }
    }
}
