/*
 * Holds one recent-conversation row: the contact's id and type, the id, text and time of its
 * latest message, and an unread count. Fixed ids 1001 to 1014 name built-in system channels, and
 * the type codes are copied from Message.MessageType numbers. RecentContactsDao fills instances
 * through the six-argument constructor when reading rows, refreshes them through the setters, and
 * writes them back through the getters, so the six fields map one to one onto table columns.
 */
package com.solderia.logic.module;

public class RecentContacts {

	// 系统
	public static final Long CONTACTS_ID_SYS = 1001l;
	public static final Long CONTACTS_ID_VOICE = 1002l;
	public static final Long CONTACTS_ID_CLASS = 1003l;
	public static final Long CONTACTS_ID_BOARDCAST = 1004l;
	public static final Long CONTACTS_ID_NET = 1005l;
	public static final Long CONTACTS_ID_ENGLISH = 1006l;
	public static final Long CONTACTS_ID_SCHOOLNOTICE = 1007l;
	public static final Long CONTACTS_ID_MYSCHOOLINFO = 1008l;
	public static final Long CONTACTS_ID_HOMEWORKREMIND = 1009l;
	public static final Long CONTACTS_ID_GRADEREMIND = 1010l;
	public static final Long CONTACTS_ID_EMERGENCYNOTICE = 1011l;
	public static final Long CONTACTS_ID_EDUCATIONINFO = 1012l;
	public static final Long CONTACTS_ID_SIGNONOFFINFO = 1013l;     //教育签到
	public static final Long CONTACTS_ID_WOWETEAM = 1014l;     	//Wowe生活团队
	
	
	
	/**
	 * Type codes are the getNumber() values of Message.MessageType, read once when the class is
	 * initialised, so they follow the enum's numbering rather than fixed literals.
	 */
	public static final int CONTACTS_TYPE_USER = Message.MessageType.MT_C2C.getNumber();
	public static final int CONTACTS_TYPE_GROUP = Message.MessageType.MT_Group.getNumber();
	public static final int CONTACTS_TYPE_SYSTEM = Message.MessageType.MT_System.getNumber();
	public static final int CONTACTS_TYPE_VOICE_TEST = Message.MessageType.MT_VoiceTest.getNumber();
	public static final int CONTACTS_TYPE_CLASS_INFO = Message.MessageType.MT_ClassInfo.getNumber();
	public static final int CONTACTS_TYPE_BROADCAST = Message.MessageType.MT_Broadcast.getNumber();
	public static final int CONTACTS_TYPE_NET_GUARD = Message.MessageType.MT_NetGuard.getNumber();
	public static final int CONTACTS_TYPE_ENGLISH = Message.MessageType.MT_EnglishInfo.getNumber();
	public static final int CONTACTS_TYPE_SCHOOLNOTICE = Message.MessageType.MT_SchoolNotice.getNumber();
	public static final int CONTACTS_TYPE_MYSCHOOLINFO = Message.MessageType.MT_MySchoolInfo.getNumber();
	public static final int CONTACTS_TYPE_HOMEWORKREMIND = Message.MessageType.MT_HomeworkRemind.getNumber();
	public static final int CONTACTS_TYPE_GRADEREMIND = Message.MessageType.MT_GradesRemind.getNumber();
	public static final int CONTACTS_TYPE_EMERGENCYNOTICE = Message.MessageType.MT_EmergencyNotice.getNumber();
	public static final int CONTACTS_TYPE_EDUCATIONINFO = Message.MessageType.MT_EducationInfo.getNumber();
	public static final int CONTACTS_TYPE_SIGNONOFFINFO = Message.MessageType.MT_SignOnOff.getNumber();
	public static final int CONTACTS_TYPE_WOWETEAM = Message.MessageType.MT_WoweTeam.getNumber();
	
	
	
	/**
	 * Every field is boxed so a NULL column can round-trip as null; contactsId is the table's
	 * primary key and the DAO fills it in after an insert.
	 */
	private java.lang.Long contactsId;
	private Integer contactsType;
	private java.lang.Long msgId;
	private String msgText;
	private java.lang.Long msgTime;
	private Integer unreadNum;

	public RecentContacts() {
	}

	public RecentContacts(java.lang.Long contactsId) {
		this.contactsId = contactsId;
	}

	/**
	 * Called by RecentContactsDao.readEntity with one value per column, in column order.
	 */
	public RecentContacts(java.lang.Long contactsId, Integer contactsType, java.lang.Long msgId, String msgText, java.lang.Long msgTime, Integer unreadNum) {
		
		// Long.toString unboxes contactsId, so a null id throws NullPointerException here before
		// any field is assigned; rows read from the table carry a non-null id because the key
		// column is an INTEGER PRIMARY KEY.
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
