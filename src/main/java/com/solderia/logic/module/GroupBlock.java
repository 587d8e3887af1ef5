package com.solderia.logic.module;

/**
 * Row of GROUP_BLOCK: the id of one blocked group.
 */
public class GroupBlock {

    private Long id;

    public GroupBlock() {
    }

    public GroupBlock(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
