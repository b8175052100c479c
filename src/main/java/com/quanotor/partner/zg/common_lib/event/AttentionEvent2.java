/*
 * Holds a title string and a boxed Integer count, both set once by the constructor; count can be
 * null.
 */
package com.quanotor.partner.zg.common_lib.event;

public class AttentionEvent2 {
   private Integer count;
    private  String title;
    public AttentionEvent2(String  title,Integer count) {
        this.title=title;
        this.count= count;

    }

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }
}
