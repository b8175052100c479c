package com.quanotor.partner.zg.common_lib.event;

/**
 * 删除发布事件: the id of the post to delete and the list type it was shown in (2 demand, 3 sale).
 */
public class DeleteEvent {
    private String id;
    private int type;

    public DeleteEvent(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
