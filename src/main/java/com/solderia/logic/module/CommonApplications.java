/*
 * One row of the recent-contacts table, holding a contact's id and type, the latest message's id,
 * text and time, and an unread count. Every field is a nullable boxed value that
 * CommonApplicationDao binds and reads in declaration order.
 */
package com.solderia.logic.module;

/**
 * entity mapped to table APPLICATIONS_RECENT_CONTACTS.
 */
public class CommonApplications {

    /**
     * A fixed contact id. Since contactsId is the primary key, at most one row can hold it.
     */
    public static final Long CONTACTS_ID_NET = 1005L;
    /**
     * Taken from the MessageType enum's number at class load instead of written as a literal.
     */
    public static final int CONTACTS_TYPE_NET_GUARD = Message.MessageType.MT_NetGuard.getNumber();

    private Long contactsId;//最近发给我消息联系人ID(uid)
    private Integer contactsType;//最近发给我消息类型
    private Long msgId;//消息id
    private String msgText;//消息text
    private Long msgTime;//消息时间
    private Integer unreadNum;//未读消息总数

    /**
     * Leaves every field null, so an insert gets its contactsId from SQLite.
     */
    public CommonApplications() {
    }

    public CommonApplications(Long contactsId) {
        this.contactsId = contactsId;
    }

    /**
     * Argument order matches the column order that CommonApplicationDao.readEntity passes in.
     */
    public CommonApplications(Long contactsId, Integer contactsType, Long msgId, String msgText, Long msgTime, Integer unreadNum) {
        this.contactsId = contactsId;
        this.contactsType = contactsType;
        this.msgId = msgId;
        this.msgText = msgText;
        this.msgTime = msgTime;
        this.unreadNum = unreadNum;
    }

    public Long getContactsId() {
        return contactsId;
    }

    public Integer getContactsType() {
        return contactsType;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getMsgText() {
        return msgText;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public Integer getUnreadNum() {
        return unreadNum;
    }

    public void setContactsId(Long contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsType(Integer contactsType) {
        this.contactsType = contactsType;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public void setUnreadNum(Integer unreadNum) {
        this.unreadNum = unreadNum;
    }

}
