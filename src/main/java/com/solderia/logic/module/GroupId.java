package com.solderia.logic.module;

/**
 * Row of GROUP_ID: the id of one group the user belongs to.
 */
public class GroupId {

    private Long id;

    public GroupId() {
    }

    public GroupId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
