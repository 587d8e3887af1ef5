package com.solderia.logic.module;

/**
 * Row of FRIEND_SYSTEM_ID: the system id of one friend.
 */
public class FriendSystemId {

    private Long id;

    public FriendSystemId() {
    }

    public FriendSystemId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
