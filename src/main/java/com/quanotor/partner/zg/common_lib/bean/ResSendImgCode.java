/*
 * Holds one image string from a response; it stays null unless filled reflectively.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResSendImgCode implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
