package com.solderia.logic.module;

/**
 * Row of EDUCATION_CHANNEL: one education news channel.
 */
public class EducationChannel {

    private Long id;
    private String name;

    public EducationChannel() {
    }

    public EducationChannel(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
