package com.quanotor.partner.bean;

/**
 * A bracket of a filter list: upper bound first, then the lower; an upper bound of -1 has no top.
 */
public class MaxMinBean {

    private int max;
    private int min;

    public MaxMinBean(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
