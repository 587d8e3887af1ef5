package com.solderia.logic.module;

/**
 * Row of EDUCATION_CHANNEL_PAGE: one news item of a channel; field names are the JSON keys.
 */
public class EducationChannelPage {

    private Long id;
    private String title;
    private String source;
    private String updated;
    private String content;
    private String imageUrl;
    private int channelid;

    public EducationChannelPage() {
    }

    public EducationChannelPage(Long id, String title, String source, String updated, String content, String imageUrl, int channelid) {
        this.id = id;
        this.title = title;
        this.source = source;
        this.updated = updated;
        this.content = content;
        this.imageUrl = imageUrl;
        this.channelid = channelid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }
}
