/*
 * Wires the built status protocol descriptor into Status's static fields when protobuf hands it
 * over during file descriptor construction. It stores the file descriptor first, then for each of
 * eight message types, taken by declaration index 0 to 7, saves that type's descriptor and a
 * FieldAccessorTable built from its camel-case field names. Every later line reads the descriptor
 * back through Status.getDescriptor(), so the first assignment must stay first.
 */
package com.solderia.logic.module;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

class StatusDescriptorAssigner implements
Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public ExtensionRegistry assignDescriptors(
			Descriptors.FileDescriptor root) {
		Status.descriptor = root;
		// Index 0 is the first message declared in the .proto file, so these indexes must follow
		// declaration order.
		Status.internal_static_StatusProto_descriptor =
			Status.getDescriptor().getMessageTypes().get(0);
		// Each name is a field name in camel case, listed in field order; the table resolves
		// generated accessors such as getEnumCmd from these names.
		Status.internal_static_StatusProto_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_StatusProto_descriptor,
				new java.lang.String[] { "EnumCmd", "HeartBeatReq", "HeartBeatRsp", "SetStatusReq", "SetStatusRsp", "GetStatusReq", "GetStatusRsp", });
		Status.internal_static_HeartbeatReq_descriptor =
			Status.getDescriptor().getMessageTypes().get(1);
		Status.internal_static_HeartbeatReq_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_HeartbeatReq_descriptor,
				new java.lang.String[] { "Uint64Uid", });
		Status.internal_static_HeartbeatRsp_descriptor =
			Status.getDescriptor().getMessageTypes().get(2);
		Status.internal_static_HeartbeatRsp_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_HeartbeatRsp_descriptor,
				new java.lang.String[] { "Uint32Result", "StrErrmsg", });
		// UserStatus at index 3 sits between the heartbeat and set-status messages in declaration
		// order.
		Status.internal_static_UserStatus_descriptor =
			Status.getDescriptor().getMessageTypes().get(3);
		Status.internal_static_UserStatus_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_UserStatus_descriptor,
				new java.lang.String[] { "Uint64Uid", "EnumStatus", });
		Status.internal_static_SetStatusReq_descriptor =
			Status.getDescriptor().getMessageTypes().get(4);
		Status.internal_static_SetStatusReq_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_SetStatusReq_descriptor,
				new java.lang.String[] { "Uint64Uid", "EnumStatus", });
		Status.internal_static_SetStatusRsp_descriptor =
			Status.getDescriptor().getMessageTypes().get(5);
		Status.internal_static_SetStatusRsp_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_SetStatusRsp_descriptor,
				new java.lang.String[] { "Uint32Result", "StrErrmsg", });
		Status.internal_static_GetStatusReq_descriptor =
			Status.getDescriptor().getMessageTypes().get(6);
		Status.internal_static_GetStatusReq_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_GetStatusReq_descriptor,
				new java.lang.String[] { "RptUid", });
		Status.internal_static_GetStatusRsp_descriptor =
			Status.getDescriptor().getMessageTypes().get(7);
		Status.internal_static_GetStatusRsp_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				Status.internal_static_GetStatusRsp_descriptor,
				new java.lang.String[] { "RptStatus", });
		// A null return tells protobuf that this file has no extensions to register.
		return null;
}
}
