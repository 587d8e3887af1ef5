/*
 * Holds one school-service conversation row with the same six fields as RecentContacts: contact id
 * and type, latest message id, text and time, and unread count. Its fixed ids and type codes are
 * the school-notice, homework, grade, emergency and sign-on/off subset of those in RecentContacts,
 * with equal values. SchoolServiceContractDao builds instances through the six-argument
 * constructor and updates them through the setters.
 */
package com.solderia.logic.module;

public class SchoolServiceContract {

	/**
	 * Same numbers as the matching RecentContacts constants, so an id compares equal across both
	 * classes; use equals on these boxed values rather than ==.
	 */
	public static final Long CONTACTS_ID_SCHOOLNOTICE = 1007l;
	public static final Long CONTACTS_ID_HOMEWORKREMIND = 1009l;
	public static final Long CONTACTS_ID_GRADEREMIND = 1010l;
	public static final Long CONTACTS_ID_EMERGENCYNOTICE = 1011l;
	public static final Long CONTACTS_ID_SIGNONOFFINFO = 1013l;     //教育签到
	
	
	
	/**
	 * Read from Message.MessageType when the class is initialised, so each equals the
	 * corresponding RecentContacts type code.
	 */
	public static final int CONTACTS_TYPE_SCHOOLNOTICE = Message.MessageType.MT_SchoolNotice.getNumber();
	public static final int CONTACTS_TYPE_HOMEWORKREMIND = Message.MessageType.MT_HomeworkRemind.getNumber();
	public static final int CONTACTS_TYPE_GRADEREMIND = Message.MessageType.MT_GradesRemind.getNumber();
	public static final int CONTACTS_TYPE_EMERGENCYNOTICE = Message.MessageType.MT_EmergencyNotice.getNumber();
	public static final int CONTACTS_TYPE_SIGNONOFFINFO = Message.MessageType.MT_SignOnOff.getNumber();
	
	
	
	/**
	 * Boxed so NULL columns survive as null; contactsId is the primary key the DAO writes back
	 * after an insert.
	 */
	private java.lang.Long contactsId;
	private Integer contactsType;
	private java.lang.Long msgId;
	private String msgText;
	private java.lang.Long msgTime;
	private Integer unreadNum;

	public SchoolServiceContract() {
	}

	public SchoolServiceContract(java.lang.Long contactsId) {
		this.contactsId = contactsId;
	}

	public SchoolServiceContract(java.lang.Long contactsId, Integer contactsType, java.lang.Long msgId, String msgText, java.lang.Long msgTime, Integer unreadNum) {
		
		// Unboxing in Long.toString makes a null contactsId throw NullPointerException before
		// assignment; ids read from the table are never null because the key column aliases the
		// rowid.
		System.out.println("456==>"+Long.toString(contactsId));
		System.out.println("456456==>"+contactsType);
		
		
		this.contactsId = contactsId;
		this.contactsType = contactsType;
		this.msgId = msgId;
		this.msgText = msgText;
		this.msgTime = msgTime;
		this.unreadNum = unreadNum;
	}

	public java.lang.Long getContactsId() {
		return contactsId;
	}

	public Integer getContactsType() {
		return contactsType;
	}

	public java.lang.Long getMsgId() {
		return msgId;
	}

	public String getMsgText() {
		return msgText;
	}

	public java.lang.Long getMsgTime() {
		return msgTime;
	}

	public Integer getUnreadNum() {
		return unreadNum;
	}

	public void setContactsId(java.lang.Long contactsId) {
		this.contactsId = contactsId;
	}

	public void setContactsType(Integer contactsType) {
		this.contactsType = contactsType;
	}

	public void setMsgId(java.lang.Long msgId) {
		this.msgId = msgId;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public void setMsgTime(java.lang.Long msgTime) {
		this.msgTime = msgTime;
	}

	public void setUnreadNum(Integer unreadNum) {
		this.unreadNum = unreadNum;
	}

}
