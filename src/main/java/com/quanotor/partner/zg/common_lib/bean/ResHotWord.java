/*
 * Holds a list of hot word strings; the getter returns the list itself, not a copy.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResHotWord implements Serializable {
    private List<String> hotWords;

    public List<String> getHotWords() {
        return hotWords;
    }
}
