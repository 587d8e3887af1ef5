/*
 * Fills Message's static descriptor fields once the protobuf runtime has built the file descriptor
 * and passed its root to assignDescriptors. The method stores that root. For each of 27 message
 * types it then takes the descriptor by position, 0 to 26, and pairs it with a FieldAccessorTable
 * built from camel-case field names. Protobuf uses these tables for reflective access to each
 * field, so the positions and name lists must follow the order in which messages and fields are
 * declared in the descriptor.
 */
package com.solderia.logic.module;

class MessageDescriptorAssigner implements
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public com.google.protobuf.ExtensionRegistry assignDescriptors(
			com.google.protobuf.Descriptors.FileDescriptor root) {
		// The root is stored first; each lookup below reads the message types back through
		// Message.getDescriptor() instead of from root directly.
		Message.descriptor = root;
		// Index 0 is the first message type in the file and each later type follows by position,
		// so inserting a message type into the schema means renumbering every get() after it.
		Message.internal_static_PicMsgInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(0);
		// Each string is a field's camel-case name, from which the table resolves accessor methods
		// such as getStrPicUrl and hasStrPicUrl; the array holds one entry per field in
		// declaration order, eight here.
		Message.internal_static_PicMsgInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PicMsgInfo_descriptor, new java.lang.String[] {
						"StrPicUrl", "StrThumbUrl", "Uint32Size",
						"StrPicType", "Uint32PicWidth", "Uint32PicHeight",
						"StrFileName", "StrFileInfo", });
		// VoiceMsgInfo at index 1 repeats the StrFileName and StrFileInfo names of PicMsgInfo, but
		// each message type gets its own table, since accessors are resolved per message class.
		Message.internal_static_VoiceMsgInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(1);
		Message.internal_static_VoiceMsgInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_VoiceMsgInfo_descriptor,
				new java.lang.String[] { "StrVoiceUrl", "Uint32Size",
						"Uint32Duration", "StrFileName", "StrFileInfo", });
		Message.internal_static_VideoMsgInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(2);
		Message.internal_static_VideoMsgInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_VideoMsgInfo_descriptor, new java.lang.String[] {
						"StrVideoUrl", "StrThumbUrl", "Uint32Size",
						"Uint32Duration", "StrVideoFormat", "Uint32VideoWidth",
						"Uint32VideoHeight", "StrFileName", "StrFileInfo", });
		Message.internal_static_FileInfo_descriptor = Message.getDescriptor().getMessageTypes()
				.get(3);
		Message.internal_static_FileInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_FileInfo_descriptor, new java.lang.String[] {
						"StrFileUrl", "Uint32Size", "StrFileName",
						"StrFileInfo", });
		Message.internal_static_RichInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(4);
		Message.internal_static_RichInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_RichInfo_descriptor,
				new java.lang.String[] { "StrText", "StrWebUrl", "StrPicUrl", });
		// NetGuardInfo at index 5 is followed by VerifyRequest at 6 and SysNotify at 7; a name
		// array shorter or longer than the message's field list breaks the pairing of names with
		// fields.
		Message.internal_static_NetGuardInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(5);
		Message.internal_static_NetGuardInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_NetGuardInfo_descriptor, new java.lang.String[] {
						"Uint32Action", "Uint32EventId", "StrReportInfo",
						"BytesContext", });
		Message.internal_static_VerifyRequest_descriptor = Message.getDescriptor()
				.getMessageTypes().get(6);
		Message.internal_static_VerifyRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_VerifyRequest_descriptor,
				new java.lang.String[] { "Uint32VerifyType", "BytesVerifyToken",
						"Uint64Gid", "StrVerifyInfo", });
		Message.internal_static_SysNotify_descriptor = Message.getDescriptor()
				.getMessageTypes().get(7);
		Message.internal_static_SysNotify_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_SysNotify_descriptor, new java.lang.String[] {
						"Uint32NotifyType", "Uint32Reason", "Uint64Gid",
						"Uint64FriendUid", "StrNotifyInfo", "Uint32Status", });
		Message.internal_static_VoiceTestInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(8);
		// VoiceTestInfo at index 8 has eleven field names, the longest list before CommonMsg.
		Message.internal_static_VoiceTestInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_VoiceTestInfo_descriptor,
				new java.lang.String[] { "Uint32Action", "Uint64StudentUid",
						"Uint64ParentUid", "StringCourse", "StringClass",
						"StringQuestion", "MsgVoiceAnswer", "StrTextAnswer",
						"Uint32Score", "StrComment", "Uint64QuestionId", });
		Message.internal_static_ClassInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(9);
		Message.internal_static_ClassInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_ClassInfo_descriptor,
				new java.lang.String[] { "StrCourse", "StrContent",
						"StrPicUrl", "StrVoiceUrl", "StrVideoUrl",
						"StrFileUrl", });
		Message.internal_static_EnglishInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(10);
		Message.internal_static_EnglishInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_EnglishInfo_descriptor,
				new java.lang.String[] { "StrTitle", "StrContent", "StrPicUrl",
						"StrWebUrl", });
		// HomeworkRemind, GradesRemind, MySchoolInfo and EducationInfo, at indexes 11 to 14, use
		// the same four field names, yet each gets its own descriptor and table because they are
		// different message types.
		Message.internal_static_HomeworkRemind_descriptor = Message.getDescriptor()
				.getMessageTypes().get(11);
		Message.internal_static_HomeworkRemind_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_HomeworkRemind_descriptor,
				new java.lang.String[] { "StrText", "StrContent", "StrPicUrl",
						"StrWebUrl", });
		Message.internal_static_GradesRemind_descriptor = Message.getDescriptor()
				.getMessageTypes().get(12);
		Message.internal_static_GradesRemind_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_GradesRemind_descriptor,
				new java.lang.String[] { "StrText", "StrContent", "StrPicUrl",
						"StrWebUrl", });
		Message.internal_static_MySchoolInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(13);
		Message.internal_static_MySchoolInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_MySchoolInfo_descriptor,
				new java.lang.String[] { "StrText", "StrContent", "StrPicUrl",
						"StrWebUrl", });
		Message.internal_static_EducationInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(14);
		Message.internal_static_EducationInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_EducationInfo_descriptor,
				new java.lang.String[] { "StrText", "StrContent", "StrPicUrl",
						"StrWebUrl", });
		Message.internal_static_WoweTeam_descriptor = Message.getDescriptor()
				.getMessageTypes().get(15);
		Message.internal_static_WoweTeam_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_WoweTeam_descriptor, new java.lang.String[] {
						"StrText", "StrWebUrl", "StrPicUrl", });
		Message.internal_static_CommonMsg_descriptor = Message.getDescriptor()
				.getMessageTypes().get(16);
		// CommonMsg at index 16 has the longest list, 27 names; a field added to the schema needs
		// its name inserted at the matching declaration position here, not simply appended.
		Message.internal_static_CommonMsg_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_CommonMsg_descriptor, new java.lang.String[] {
						"Uint64FromUid", "Uint64ToUid", "Uint64ToGid",
						"Uint32MsgType", "Uint32ContentType", "StrTextMsg",
						"MsgPicMsg", "MsgVoiceMsg", "MsgVideoMsg",
						"MsgMoitorMsg", "MsgTestMsg", "MsgClassInfo",
						"MsgVerifyReq", "MsgFileInfo", "MsgRichInfo",
						"MsgSystemInfo", "MsgEnglishInfo", "MsgHomeworkInfo",
						"MsgGradesInfo", "Uint64Time", "Uint32TrunctFlag",
						"Uint64MsgId", "Uint32Timeout", "MsgMyschoolInfo",
						"MsgEducationInfo", "MsgWoweteamInfo", "MsgEmergencyInfo", });
		Message.internal_static_UnReadInfo_descriptor = Message.getDescriptor()
				.getMessageTypes().get(17);
		Message.internal_static_UnReadInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_UnReadInfo_descriptor, new java.lang.String[] {
						"Uint32MsgType", "Uint64FromUid", "Uint64ToUid",
						"Uint64ToGid", "Uint32UnreadCount", });
		// SendMsgReq at index 18 has a one-name table; a single-field message still needs its own
		// descriptor and accessor table.
		Message.internal_static_SendMsgReq_descriptor = Message.getDescriptor()
				.getMessageTypes().get(18);
		Message.internal_static_SendMsgReq_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_SendMsgReq_descriptor,
				new java.lang.String[] { "MsgSendmsg", });
		Message.internal_static_SendMsgRes_descriptor = Message.getDescriptor()
				.getMessageTypes().get(19);
		Message.internal_static_SendMsgRes_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_SendMsgRes_descriptor, new java.lang.String[] {
						"Uint32Result", "MsgSendmsg", "Uint32PeerStatus", });
		// Names with the Rpt prefix here and in PollMsgRes are handled like the others, since the
		// table takes a field's repeated label from the descriptor, not from the name.
		Message.internal_static_PushMsgReq_descriptor = Message.getDescriptor()
				.getMessageTypes().get(20);
		Message.internal_static_PushMsgReq_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PushMsgReq_descriptor,
				new java.lang.String[] { "RptMsgPushmsg", });
		Message.internal_static_PollUnreadInfoReq_descriptor = Message.getDescriptor()
				.getMessageTypes().get(21);
		Message.internal_static_PollUnreadInfoReq_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PollUnreadInfoReq_descriptor,
				new java.lang.String[] { "Uint64Uid", });
		Message.internal_static_PollUnreadInfoRes_descriptor = Message.getDescriptor()
				.getMessageTypes().get(22);
		Message.internal_static_PollUnreadInfoRes_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PollUnreadInfoRes_descriptor,
				new java.lang.String[] { "MsgUnreadInfo", });
		Message.internal_static_PollMsgReq_descriptor = Message.getDescriptor()
				.getMessageTypes().get(23);
		Message.internal_static_PollMsgReq_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PollMsgReq_descriptor, new java.lang.String[] {
						"Uint64Uid", "Uint32MsgType", "Uint64FromUid",
						"Uint64Gid", "Uint64Time", "Uint64LastBroadcastId", });
		Message.internal_static_PollMsgRes_descriptor = Message.getDescriptor()
				.getMessageTypes().get(24);
		Message.internal_static_PollMsgRes_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_PollMsgRes_descriptor, new java.lang.String[] {
						"RptMsgPollmsg", "Uint32CompleteFlag", });
		Message.internal_static_MessageOpr_descriptor = Message.getDescriptor()
				.getMessageTypes().get(25);
		// MessageOpr at index 25 lists 13 names, including the request and response wrapper fields
		// assigned at indexes 18 to 24.
		Message.internal_static_MessageOpr_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_MessageOpr_descriptor, new java.lang.String[] {
						"Uint64Uid", "Uint32Command", "StrVersion",
						"Uint32ClientType", "StringSessionId",
						"BytesContext", "MsgSendReq", "MsgSendRes",
						"MsgPushReq", "MsgPollReq", "MsgPollRes",
						"MsgPollUnreadReq", "MsgPollUnreadRes", });
		// EmergencyNotice is last at index 26, so getMessageTypes() must list at least 27 types or
		// get(26) throws IndexOutOfBoundsException.
		Message.internal_static_EmergencyNotice_descriptor = Message.getDescriptor()
				.getMessageTypes().get(26);
		Message.internal_static_EmergencyNotice_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Message.internal_static_EmergencyNotice_descriptor,
				new java.lang.String[] { "StrText", "StrWebUrl", "StrPicUrl",
						"StrNotifyUrl", "Uint64ValidityTime",
						"Uint32EmergencyCode", });
		// Returning null tells the runtime that no ExtensionRegistry is needed, so no extensions
		// are registered for this file.
		return null;
	}
}
