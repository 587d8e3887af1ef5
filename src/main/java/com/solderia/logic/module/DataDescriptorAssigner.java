/*
 * Fills static descriptor slots on Data from the protobuf file descriptor that the library has
 * just built, and prepares a reflection table for each message type. Protobuf calls
 * assignDescriptors once the file descriptor exists. The method stores the root, then fetches each
 * top-level message descriptor by its position in the schema file and pairs it with a
 * FieldAccessorTable listing that message's field names in declaration order. Three descriptors
 * nested inside GetSocialGroupScopeRsp are read from that parent rather than from the file. Every
 * write lands in a static field of Data, so this must run before any Data message touches its
 * descriptor or reflection.
 */
package com.solderia.logic.module;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Implements protobuf's callback for generated files: the library builds the FileDescriptor from
 * the serialized schema and its dependencies, then passes the result here so the descriptor slots
 * on Data can be filled. The class has no fields of its own, and every result it produces is
 * written into Data.
 */
class DataDescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {

   /**
    * The writes run strictly top to bottom: the root first, then top-level message types by
    * ascending index from 0 through 74, with the three nested types fetched right after their
    * parent's slot is set. Each index is a position in the schema's declaration order. Inserting,
    * removing or reordering a message in the schema therefore shifts every later index and binds
    * the wrong descriptor to the slots that follow, unless these lines are changed to match.
    */
   public ExtensionRegistry assignDescriptors(FileDescriptor root) {

       // Stored before anything else because every lookup below reads from Data.getDescriptor()
       // rather than from the root parameter. The getter has to return this descriptor before
       // index 0 is requested.
       Data.descriptor = root;
       // getMessageTypes() lists only top-level messages, in the order the schema declares them,
       // so index 0 is the first declared message. List.get throws IndexOutOfBoundsException when
       // an index is past the end. The highest index used below is 74, so the file must declare at
       // least 75 top-level messages for this method to finish.
       Data.internal_static_com_solderia_logic_module_VerifyPhoneReq_descriptor = Data.getDescriptor().getMessageTypes().get(0);
       // The two-argument FieldAccessorTable records only the descriptor and the camel-case names.
       // Its reflection accessors stay unusable until ensureFieldAccessorsInitialized binds the
       // generated message and builder classes. Names pair with fields by position: here VersionNo
       // belongs to the first declared field and PhoneNo to the fourth. Each name must also match
       // the suffix of the generated accessors, such as getPhoneNo.
       Data.internal_static_com_solderia_logic_module_VerifyPhoneReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_VerifyPhoneReq_descriptor, new String[]{"VersionNo", "ClientType", "VerifyType", "PhoneNo"});

       // Many responses in this file open with ErrCode and ErrString. This one carries nothing
       // else, so its table holds two names for the two fields, in that order.
       Data.internal_static_com_solderia_logic_module_VerifyPhoneRsp_descriptor = Data.getDescriptor().getMessageTypes().get(1);
       Data.internal_static_com_solderia_logic_module_VerifyPhoneRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_VerifyPhoneRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Index 2 sits between the phone-verification pair and the parent-registration pair, so the
       // schema declares this message between them. Its single name pairs with a single field
       // whose generated accessors end in Uint32DeviceType.
       Data.internal_static_com_solderia_logic_module_SystemInfo_descriptor = Data.getDescriptor().getMessageTypes().get(2);
       Data.internal_static_com_solderia_logic_module_SystemInfo_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SystemInfo_descriptor, new String[]{"Uint32DeviceType"});

       // Ten names pair with ten fields: ChildStudentId is the eighth and Gender the tenth. A
       // field added to this message in the schema needs its name inserted here at the same
       // position it takes in the declaration.
       Data.internal_static_com_solderia_logic_module_RegParentReq_descriptor = Data.getDescriptor().getMessageTypes().get(3);
       Data.internal_static_com_solderia_logic_module_RegParentReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegParentReq_descriptor, new String[]{"VersionNo", "ClientType", "PhoneNo", "Email", "RealName", "IdCardNo", "Password", "ChildStudentId", "VerifyCode", "Gender"});

       // Uses the same four names in the same order as RegStudentRsp at index 12. The two are
       // still separate descriptors with separate tables, so changing one message in the schema
       // changes only its own slot and table here.
       Data.internal_static_com_solderia_logic_module_RegParentRsp_descriptor = Data.getDescriptor().getMessageTypes().get(4);
       Data.internal_static_com_solderia_logic_module_RegParentRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegParentRsp_descriptor, new String[]{"ErrCode", "ErrString", "SystemId", "SessionId"});

       // The request carries province, city and county codes after VersionNo. This request has no
       // ClientType, unlike the phone and parent requests above, so the code names start at
       // position two.
       Data.internal_static_com_solderia_logic_module_RegGetSchoolReq_descriptor = Data.getDescriptor().getMessageTypes().get(5);
       Data.internal_static_com_solderia_logic_module_RegGetSchoolReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegGetSchoolReq_descriptor, new String[]{"VersionNo", "ProvinceCode", "CityCode", "CountyCode"});

       // Index 6 falls between RegGetSchoolReq and RegGetSchoolRsp, so the schema declares this
       // message between them. It is fetched from the file's top-level list, not through
       // getNestedTypes(), which means it is not nested inside either neighbour.
       Data.internal_static_com_solderia_logic_module_SchoolCombine_descriptor = Data.getDescriptor().getMessageTypes().get(6);
       Data.internal_static_com_solderia_logic_module_SchoolCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SchoolCombine_descriptor, new String[]{"SchoolId", "SchoolName"});

       // Index 7 is the eighth top-level message. Its third name, SchoolInfo, follows the common
       // ErrCode and ErrString pair.
       Data.internal_static_com_solderia_logic_module_RegGetSchoolRsp_descriptor = Data.getDescriptor().getMessageTypes().get(7);
       Data.internal_static_com_solderia_logic_module_RegGetSchoolRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegGetSchoolRsp_descriptor, new String[]{"ErrCode", "ErrString", "SchoolInfo"});

       // Repeats the school lookup pattern one level down: the request names only VersionNo and
       // SchoolId, two positions in all.
       Data.internal_static_com_solderia_logic_module_RegGetClassReq_descriptor = Data.getDescriptor().getMessageTypes().get(8);
       Data.internal_static_com_solderia_logic_module_RegGetClassReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegGetClassReq_descriptor, new String[]{"VersionNo", "SchoolId"});

       // Declared between the class request at 8 and its response at 10, which mirrors the
       // placement of SchoolCombine at 6. Its two names use ClassId, not the ClassCode used by
       // ClassOfTeacherCombine further down.
       Data.internal_static_com_solderia_logic_module_ClassCombine_descriptor = Data.getDescriptor().getMessageTypes().get(9);
       Data.internal_static_com_solderia_logic_module_ClassCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_ClassCombine_descriptor, new String[]{"ClassId", "ClassName"});

       // Same three-name shape as RegGetSchoolRsp, with ClassInfo as the third name.
       Data.internal_static_com_solderia_logic_module_RegGetClassRsp_descriptor = Data.getDescriptor().getMessageTypes().get(10);
       Data.internal_static_com_solderia_logic_module_RegGetClassRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegGetClassRsp_descriptor, new String[]{"ErrCode", "ErrString", "ClassInfo"});

       // Seventeen names pair with seventeen fields. The province, city and county code-and-name
       // pairs take positions 8 through 13, SchoolId and ClassId take 14 and 15, and Gender closes
       // at 17.
       Data.internal_static_com_solderia_logic_module_RegStudentReq_descriptor = Data.getDescriptor().getMessageTypes().get(11);
       Data.internal_static_com_solderia_logic_module_RegStudentReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegStudentReq_descriptor, new String[]{"VersionNo", "ClientType", "PhoneNo", "Email", "RealName", "StudentId", "Password", "ProvinceCode", "ProvinceName", "CityCode", "CityName", "CountyCode", "CountyName", "SchoolId", "ClassId", "VerifyCode", "Gender"});

       // Index 12 closes the registration messages. The login pair follows at 13 and 14.
       Data.internal_static_com_solderia_logic_module_RegStudentRsp_descriptor = Data.getDescriptor().getMessageTypes().get(12);
       Data.internal_static_com_solderia_logic_module_RegStudentRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_RegStudentRsp_descriptor, new String[]{"ErrCode", "ErrString", "SystemId", "SessionId"});

       // Six names. Id sits in third position where the registration requests carry PhoneNo, and
       // Ip and DeviceType are the last two.
       Data.internal_static_com_solderia_logic_module_LoginReq_descriptor = Data.getDescriptor().getMessageTypes().get(13);
       Data.internal_static_com_solderia_logic_module_LoginReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_LoginReq_descriptor, new String[]{"VersionNo", "ClientType", "Id", "Password", "Ip", "DeviceType"});

       // Seven names: after SystemId and SessionId come FriendSystemId, GroupId and LastLoginTime,
       // in positions five through seven.
       Data.internal_static_com_solderia_logic_module_LoginRsp_descriptor = Data.getDescriptor().getMessageTypes().get(14);
       Data.internal_static_com_solderia_logic_module_LoginRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_LoginRsp_descriptor, new String[]{"ErrCode", "ErrString", "SystemId", "SessionId", "FriendSystemId", "GroupId", "LastLoginTime"});

       // From here on, most requests share the opening VersionNo, ClientType, SessionId, SystemId.
       // The exceptions are FindPasswdVerifyReq, the three Busi requests and GetStudentInfoReq.
       Data.internal_static_com_solderia_logic_module_GetGroupInfoReq_descriptor = Data.getDescriptor().getMessageTypes().get(15);
       Data.internal_static_com_solderia_logic_module_GetGroupInfoReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetGroupInfoReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId"});

       // Index 16 places this message between GetGroupInfoReq and GetGroupInfoRsp. Its seven names
       // run from GroupId to MemberSystemId, and it is fetched as a top-level type.
       Data.internal_static_com_solderia_logic_module_GroupCombine_descriptor = Data.getDescriptor().getMessageTypes().get(16);
       Data.internal_static_com_solderia_logic_module_GroupCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GroupCombine_descriptor, new String[]{"GroupId", "GroupType", "GroupName", "HostSystemId", "GroupDesc", "VerifyType", "MemberSystemId"});

       // GroupInfo is the third name, after the usual ErrCode and ErrString.
       Data.internal_static_com_solderia_logic_module_GetGroupInfoRsp_descriptor = Data.getDescriptor().getMessageTypes().get(17);
       Data.internal_static_com_solderia_logic_module_GetGroupInfoRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetGroupInfoRsp_descriptor, new String[]{"ErrCode", "ErrString", "GroupInfo"});

       // TargetSystemId in fifth position separates the queried user from the caller's own
       // SystemId in fourth.
       Data.internal_static_com_solderia_logic_module_GetUserInfoReq_descriptor = Data.getDescriptor().getMessageTypes().get(18);
       Data.internal_static_com_solderia_logic_module_GetUserInfoReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetUserInfoReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId"});

       // Thirteen names pair with thirteen fields. PhoneNo is the sixth here, and each position
       // must match this message's own declaration order.
       Data.internal_static_com_solderia_logic_module_FriendCombine_descriptor = Data.getDescriptor().getMessageTypes().get(19);
       Data.internal_static_com_solderia_logic_module_FriendCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_FriendCombine_descriptor, new String[]{"FriendSystemId", "RoleType", "RealName", "DescName", "Gender", "PhoneNo", "VerifyType", "IconName", "Signature", "StudentId", "Area", "SchoolName", "ClassName"});

       // Index 20 follows FriendCombine at 19, the same request, element, response ordering used
       // by the school, class and group lookups.
       Data.internal_static_com_solderia_logic_module_GetUserInfoRsp_descriptor = Data.getDescriptor().getMessageTypes().get(20);
       Data.internal_static_com_solderia_logic_module_GetUserInfoRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetUserInfoRsp_descriptor, new String[]{"ErrCode", "ErrString", "FriendInfo"});

       // Uses the same five names as GetUserInfoReq at 18. It still needs its own descriptor slot
       // and table, because the two are separate messages in the schema.
       Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoReq_descriptor = Data.getDescriptor().getMessageTypes().get(21);
       Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId"});

       // Twenty-one names: the thirteen of FriendCombine plus Birthday, Occupation, Location,
       // Email, Interest, AutoAddFriend, SearchType and RecommendType. The shared names do not
       // keep their positions. PhoneNo is sixth in FriendCombine but eleventh here, so the two
       // lists cannot be edited as one.
       Data.internal_static_com_solderia_logic_module_VerboseFriendCombine_descriptor = Data.getDescriptor().getMessageTypes().get(22);
       Data.internal_static_com_solderia_logic_module_VerboseFriendCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_VerboseFriendCombine_descriptor, new String[]{"FriendSystemId", "RoleType", "RealName", "DescName", "Gender", "Birthday", "Occupation", "Location", "Email", "Interest", "PhoneNo", "VerifyType", "IconName", "Signature", "StudentId", "Area", "SchoolName", "ClassName", "AutoAddFriend", "SearchType", "RecommendType"});

       // VerboseFriendInfo is the third name; index 23 ends the user-information messages.
       Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoRsp_descriptor = Data.getDescriptor().getMessageTypes().get(23);
       Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetVerboseUserInfoRsp_descriptor, new String[]{"ErrCode", "ErrString", "VerboseFriendInfo"});

       // IconName is fifth, after the four shared request names.
       Data.internal_static_com_solderia_logic_module_SetUserIconReq_descriptor = Data.getDescriptor().getMessageTypes().get(24);
       Data.internal_static_com_solderia_logic_module_SetUserIconReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetUserIconReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "IconName"});

       Data.internal_static_com_solderia_logic_module_SetUserIconRsp_descriptor = Data.getDescriptor().getMessageTypes().get(25);
       Data.internal_static_com_solderia_logic_module_SetUserIconRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetUserIconRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Built like SetUserIconReq, with Signature in fifth position.
       Data.internal_static_com_solderia_logic_module_SetSignatureReq_descriptor = Data.getDescriptor().getMessageTypes().get(26);
       Data.internal_static_com_solderia_logic_module_SetSignatureReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetSignatureReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "Signature"});

       Data.internal_static_com_solderia_logic_module_SetSignatureRsp_descriptor = Data.getDescriptor().getMessageTypes().get(27);
       Data.internal_static_com_solderia_logic_module_SetSignatureRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetSignatureRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Only three names. It carries no SessionId or SystemId, so VerifyCode sits third, not in
       // the fifth or later position it would follow the shared request names in.
       Data.internal_static_com_solderia_logic_module_FindPasswdVerifyReq_descriptor = Data.getDescriptor().getMessageTypes().get(28);
       Data.internal_static_com_solderia_logic_module_FindPasswdVerifyReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_FindPasswdVerifyReq_descriptor, new String[]{"VersionNo", "ClientType", "VerifyCode"});

       // Passwd is the third name, after ErrCode and ErrString.
       Data.internal_static_com_solderia_logic_module_FindPasswdVerifyRsp_descriptor = Data.getDescriptor().getMessageTypes().get(29);
       Data.internal_static_com_solderia_logic_module_FindPasswdVerifyRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_FindPasswdVerifyRsp_descriptor, new String[]{"ErrCode", "ErrString", "Passwd"});

       // Sixteen names. The location code-and-name pairs take positions 5 through 10, SchoolId and
       // SchoolName 11 and 12, and MemberSystemId is last at 16.
       Data.internal_static_com_solderia_logic_module_CreateFixedGroupReq_descriptor = Data.getDescriptor().getMessageTypes().get(30);
       Data.internal_static_com_solderia_logic_module_CreateFixedGroupReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateFixedGroupReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "ProvinceCode", "ProvinceName", "CityCode", "CityName", "CountyCode", "CountyName", "SchoolId", "SchoolName", "GroupName", "GroupDesc", "VerifyType", "MemberSystemId"});

       Data.internal_static_com_solderia_logic_module_CreateFixedGroupRsp_descriptor = Data.getDescriptor().getMessageTypes().get(31);
       Data.internal_static_com_solderia_logic_module_CreateFixedGroupRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateFixedGroupRsp_descriptor, new String[]{"ErrCode", "ErrString", "GroupId"});

       // Seven names, with no location or school fields, so MemberSystemId is seventh here instead
       // of sixteenth.
       Data.internal_static_com_solderia_logic_module_CreateTempGroupReq_descriptor = Data.getDescriptor().getMessageTypes().get(32);
       Data.internal_static_com_solderia_logic_module_CreateTempGroupReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateTempGroupReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupName", "GroupDesc", "MemberSystemId"});

       Data.internal_static_com_solderia_logic_module_CreateTempGroupRsp_descriptor = Data.getDescriptor().getMessageTypes().get(33);
       Data.internal_static_com_solderia_logic_module_CreateTempGroupRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateTempGroupRsp_descriptor, new String[]{"ErrCode", "ErrString", "GroupId"});

       // Eleven names. GroupType is sixth here but second in GroupCombine, so positions must be
       // checked per message.
       Data.internal_static_com_solderia_logic_module_CreateSocialGroupReq_descriptor = Data.getDescriptor().getMessageTypes().get(34);
       Data.internal_static_com_solderia_logic_module_CreateSocialGroupReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateSocialGroupReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupName", "GroupType", "GroupDesc", "CityCode", "SchoolCode", "GradeCode", "MemberSystemId"});

       // The three group-creation responses, at 31, 33 and 35, share the names ErrCode, ErrString
       // and GroupId.
       Data.internal_static_com_solderia_logic_module_CreateSocialGroupRsp_descriptor = Data.getDescriptor().getMessageTypes().get(35);
       Data.internal_static_com_solderia_logic_module_CreateSocialGroupRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_CreateSocialGroupRsp_descriptor, new String[]{"ErrCode", "ErrString", "GroupId"});

       // GroupId fifth, GroupName sixth.
       Data.internal_static_com_solderia_logic_module_SetGroupNameReq_descriptor = Data.getDescriptor().getMessageTypes().get(36);
       Data.internal_static_com_solderia_logic_module_SetGroupNameReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetGroupNameReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId", "GroupName"});

       Data.internal_static_com_solderia_logic_module_SetGroupNameRsp_descriptor = Data.getDescriptor().getMessageTypes().get(37);
       Data.internal_static_com_solderia_logic_module_SetGroupNameRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetGroupNameRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Index 38 starts a run of request and response pairs, with each request at an even index
       // and its response right after.
       Data.internal_static_com_solderia_logic_module_DelGroupReq_descriptor = Data.getDescriptor().getMessageTypes().get(38);
       Data.internal_static_com_solderia_logic_module_DelGroupReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelGroupReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId"});

       Data.internal_static_com_solderia_logic_module_DelGroupRsp_descriptor = Data.getDescriptor().getMessageTypes().get(39);
       Data.internal_static_com_solderia_logic_module_DelGroupRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelGroupRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Uses the same seven names as DelGroupMemberReq at 42. NotifyInfo is seventh.
       Data.internal_static_com_solderia_logic_module_AddGroupMemberReq_descriptor = Data.getDescriptor().getMessageTypes().get(40);
       Data.internal_static_com_solderia_logic_module_AddGroupMemberReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_AddGroupMemberReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId", "MemberSystemId", "NotifyInfo"});

       Data.internal_static_com_solderia_logic_module_AddGroupMemberRsp_descriptor = Data.getDescriptor().getMessageTypes().get(41);
       Data.internal_static_com_solderia_logic_module_AddGroupMemberRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_AddGroupMemberRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // The table is built separately from the add-member table above, even though the name lists
       // match.
       Data.internal_static_com_solderia_logic_module_DelGroupMemberReq_descriptor = Data.getDescriptor().getMessageTypes().get(42);
       Data.internal_static_com_solderia_logic_module_DelGroupMemberReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelGroupMemberReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId", "MemberSystemId", "NotifyInfo"});

       Data.internal_static_com_solderia_logic_module_DelGroupMemberRsp_descriptor = Data.getDescriptor().getMessageTypes().get(43);
       Data.internal_static_com_solderia_logic_module_DelGroupMemberRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelGroupMemberRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Description is the sixth name, after TargetSystemId.
       Data.internal_static_com_solderia_logic_module_SetFriendDescReq_descriptor = Data.getDescriptor().getMessageTypes().get(44);
       Data.internal_static_com_solderia_logic_module_SetFriendDescReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetFriendDescReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId", "Description"});

       Data.internal_static_com_solderia_logic_module_SetFriendDescRsp_descriptor = Data.getDescriptor().getMessageTypes().get(45);
       Data.internal_static_com_solderia_logic_module_SetFriendDescRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetFriendDescRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Six names that end in TargetSystemId and NotifyInfo, the same as AddFriendReq at 64.
       Data.internal_static_com_solderia_logic_module_DelFriendReq_descriptor = Data.getDescriptor().getMessageTypes().get(46);
       Data.internal_static_com_solderia_logic_module_DelFriendReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelFriendReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId", "NotifyInfo"});

       Data.internal_static_com_solderia_logic_module_DelFriendRsp_descriptor = Data.getDescriptor().getMessageTypes().get(47);
       Data.internal_static_com_solderia_logic_module_DelFriendRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DelFriendRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Twelve names, with Gender through Interest in positions five to ten. Realname, eleventh,
       // is spelled with a lower-case n, so the generated accessor suffix for this message must
       // use that same spelling.
       Data.internal_static_com_solderia_logic_module_SetSelfInfoReq_descriptor = Data.getDescriptor().getMessageTypes().get(48);
       Data.internal_static_com_solderia_logic_module_SetSelfInfoReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetSelfInfoReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "Gender", "Birthday", "Occupation", "Location", "Email", "Interest", "Realname", "Signature"});

       Data.internal_static_com_solderia_logic_module_SetSelfInfoRsp_descriptor = Data.getDescriptor().getMessageTypes().get(49);
       Data.internal_static_com_solderia_logic_module_SetSelfInfoRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetSelfInfoRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // OldPasswd, NewPasswd and VerifyCode take positions five to seven.
       Data.internal_static_com_solderia_logic_module_SetPasswdReq_descriptor = Data.getDescriptor().getMessageTypes().get(50);
       Data.internal_static_com_solderia_logic_module_SetPasswdReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetPasswdReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "OldPasswd", "NewPasswd", "VerifyCode"});

       Data.internal_static_com_solderia_logic_module_SetPasswdRsp_descriptor = Data.getDescriptor().getMessageTypes().get(51);
       Data.internal_static_com_solderia_logic_module_SetPasswdRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetPasswdRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // The last four names, VerifyType, AutoAddFriend, SearchType and RecommendType, are also
       // names in VerboseFriendCombine. Here they sit in positions five to eight.
       Data.internal_static_com_solderia_logic_module_SetFriendRightReq_descriptor = Data.getDescriptor().getMessageTypes().get(52);
       Data.internal_static_com_solderia_logic_module_SetFriendRightReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetFriendRightReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "VerifyType", "AutoAddFriend", "SearchType", "RecommendType"});

       Data.internal_static_com_solderia_logic_module_SetFriendRightRsp_descriptor = Data.getDescriptor().getMessageTypes().get(53);
       Data.internal_static_com_solderia_logic_module_SetFriendRightRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SetFriendRightRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // RealName is fifth and Feedback sixth.
       Data.internal_static_com_solderia_logic_module_SendFeedbackReq_descriptor = Data.getDescriptor().getMessageTypes().get(54);
       Data.internal_static_com_solderia_logic_module_SendFeedbackReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SendFeedbackReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "RealName", "Feedback"});

       Data.internal_static_com_solderia_logic_module_SendFeedbackRsp_descriptor = Data.getDescriptor().getMessageTypes().get(55);
       Data.internal_static_com_solderia_logic_module_SendFeedbackRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SendFeedbackRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Three names with no session fields, so TargetSystemId is third rather than fifth.
       Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherReq_descriptor = Data.getDescriptor().getMessageTypes().get(56);
       Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherReq_descriptor, new String[]{"VersionNo", "ClientType", "TargetSystemId"});

       // Index 57 sits between the Busi class request at 56 and its response at 58. It names
       // ClassCode, not ClassId.
       Data.internal_static_com_solderia_logic_module_ClassOfTeacherCombine_descriptor = Data.getDescriptor().getMessageTypes().get(57);
       Data.internal_static_com_solderia_logic_module_ClassOfTeacherCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_ClassOfTeacherCombine_descriptor, new String[]{"ClassCode", "ClassName"});

       Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherRsp_descriptor = Data.getDescriptor().getMessageTypes().get(58);
       Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetClassOfTeacherRsp_descriptor, new String[]{"ErrCode", "ErrString", "ClassOfTeacherInfo"});

       // Adds TargetClassCode as a fourth name to the three-name pattern of the request at 56.
       Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherReq_descriptor = Data.getDescriptor().getMessageTypes().get(59);
       Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherReq_descriptor, new String[]{"VersionNo", "ClientType", "TargetSystemId", "TargetClassCode"});

       // Four names: the class code and name pair, then the subject code and name pair.
       Data.internal_static_com_solderia_logic_module_SubjectOfTeacherCombine_descriptor = Data.getDescriptor().getMessageTypes().get(60);
       Data.internal_static_com_solderia_logic_module_SubjectOfTeacherCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SubjectOfTeacherCombine_descriptor, new String[]{"ClassCode", "ClassName", "SubjectCode", "SubjectName"});

       Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherRsp_descriptor = Data.getDescriptor().getMessageTypes().get(61);
       Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetSubjectOfTeacherRsp_descriptor, new String[]{"ErrCode", "ErrString", "SubjectOfTeacherInfo"});

       // Uses the same four names as BusiGetSubjectOfTeacherReq. No element type is declared
       // between this request and its response, so the response follows immediately at 63.
       Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassReq_descriptor = Data.getDescriptor().getMessageTypes().get(62);
       Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassReq_descriptor, new String[]{"VersionNo", "ClientType", "TargetSystemId", "TargetClassCode"});

       // Four names: two group-id lists follow ErrCode and ErrString.
       Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassRsp_descriptor = Data.getDescriptor().getMessageTypes().get(63);
       Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_BusiGetGroupsOfClassRsp_descriptor, new String[]{"ErrCode", "ErrString", "DefaultParentGroupIds", "DefaultStudentGroupIds"});

       // Index 64 follows the Busi messages. Its names match DelFriendReq at 46.
       Data.internal_static_com_solderia_logic_module_AddFriendReq_descriptor = Data.getDescriptor().getMessageTypes().get(64);
       Data.internal_static_com_solderia_logic_module_AddFriendReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_AddFriendReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId", "NotifyInfo"});

       Data.internal_static_com_solderia_logic_module_AddFriendRsp_descriptor = Data.getDescriptor().getMessageTypes().get(65);
       Data.internal_static_com_solderia_logic_module_AddFriendRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_AddFriendRsp_descriptor, new String[]{"ErrCode", "ErrString"});

       // Eight names. After TargetSystemId come PhoneNo, Email and RealName in positions six to
       // eight.
       Data.internal_static_com_solderia_logic_module_SearchUserVerboseReq_descriptor = Data.getDescriptor().getMessageTypes().get(66);
       Data.internal_static_com_solderia_logic_module_SearchUserVerboseReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SearchUserVerboseReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "TargetSystemId", "PhoneNo", "Email", "RealName"});

       // Index 67 directly follows 66, so the schema declares these two requests next to each
       // other with no message between them.
       Data.internal_static_com_solderia_logic_module_SearchGroupReq_descriptor = Data.getDescriptor().getMessageTypes().get(67);
       Data.internal_static_com_solderia_logic_module_SearchGroupReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_SearchGroupReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId", "GroupId", "GroupType", "GroupName", "HostSystemId"});

       // Only the four shared request names; GetSocialGroupScopeReq at 70 uses the same list.
       Data.internal_static_com_solderia_logic_module_GetRelationsReq_descriptor = Data.getDescriptor().getMessageTypes().get(68);
       Data.internal_static_com_solderia_logic_module_GetRelationsReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetRelationsReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId"});

       // Shares three names with LoginRsp in a different position: FriendSystemId is third here
       // but fifth in LoginRsp.
       Data.internal_static_com_solderia_logic_module_GetRelationsRsp_descriptor = Data.getDescriptor().getMessageTypes().get(69);
       Data.internal_static_com_solderia_logic_module_GetRelationsRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetRelationsRsp_descriptor, new String[]{"ErrCode", "ErrString", "FriendSystemId", "GroupId", "LastLoginTime"});

       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeReq_descriptor = Data.getDescriptor().getMessageTypes().get(70);
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeReq_descriptor, new String[]{"VersionNo", "ClientType", "SessionId", "SystemId"});

       // This slot must be set before the three nested lookups below, because they read their
       // descriptors from it rather than from the file.
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_descriptor = Data.getDescriptor().getMessageTypes().get(71);
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_descriptor, new String[]{"ErrCode", "ErrString", "CityInfo"});

       // getNestedTypes() counts only the messages declared inside this parent, so index 0 is the
       // first of them, gradeCombine. The top-level numbering is not involved.
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_gradeCombine_descriptor = Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_descriptor.getNestedTypes().get(0);
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_gradeCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_gradeCombine_descriptor, new String[]{"GradeCode", "GradeName"});

       // The second nested type. GradeInfo is its third name.
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_schoolCombine_descriptor = Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_descriptor.getNestedTypes().get(1);
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_schoolCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_schoolCombine_descriptor, new String[]{"SchoolCode", "SchoolName", "GradeInfo"});

       // The third nested type. SchoolInfo is its third name, and CityInfo in the parent response
       // names a field of the parent, not this descriptor.
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_cityCombine_descriptor = Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_descriptor.getNestedTypes().get(2);
       Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_cityCombine_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetSocialGroupScopeRsp_cityCombine_descriptor, new String[]{"CityCode", "CityName", "SchoolInfo"});

       // Top-level numbering resumes at 72 because nested types are absent from getMessageTypes().
       // The three nested types above do not push this index to 75.
       Data.internal_static_com_solderia_logic_module_GetStudentInfoReq_descriptor = Data.getDescriptor().getMessageTypes().get(72);
       Data.internal_static_com_solderia_logic_module_GetStudentInfoReq_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetStudentInfoReq_descriptor, new String[]{"VersionNo", "ClientType", "StudentId"});

       // RealName is the only name after ErrCode and ErrString.
       Data.internal_static_com_solderia_logic_module_GetStudentInfoRsp_descriptor = Data.getDescriptor().getMessageTypes().get(73);
       Data.internal_static_com_solderia_logic_module_GetStudentInfoRsp_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_GetStudentInfoRsp_descriptor, new String[]{"ErrCode", "ErrString", "RealName"});

       // Index 74 is the last message used here. Its table starts with EnumCmd and then lists one
       // Info name per request and response. This list follows the field declaration order of this
       // one message, not the type indexes above. For example, AddFriendReqInfo comes before
       // BusiGetGroupsOfClassReqInfo here, even though their types sit at 64 and 62.
       Data.internal_static_com_solderia_logic_module_DataSvrProto_descriptor = Data.getDescriptor().getMessageTypes().get(74);
       Data.internal_static_com_solderia_logic_module_DataSvrProto_fieldAccessorTable = new FieldAccessorTable(
            Data.internal_static_com_solderia_logic_module_DataSvrProto_descriptor, new String[]{"EnumCmd", "VerifyPhoneReqInfo", "VerifyPhoneRspInfo", "RegParentReqInfo", "RegParentRspInfo", "RegGetSchoolReqInfo", "RegGetSchoolRspInfo", "RegGetClassReqInfo", "RegGetClassRspInfo", "RegStudentReqInfo", "RegStudentRspInfo", "LoginReqInfo", "LoginRspInfo", "GetGroupInfoReqInfo", "GetGroupInfoRspInfo", "GetUserInfoReqInfo", "GetUserInfoRspInfo", "GetVerboseUserInfoReqInfo", "GetVerboseUserInfoRspInfo", "SetUserIconReqInfo", "SetUserIconRspInfo", "SetSignatureReqInfo", "SetSignatureRspInfo", "FindPasswdVerifyReqInfo", "FindPasswdVerifyRspInfo", "CreateFixedGroupReqInfo", "CreateFixedGroupRspInfo", "CreateTempGroupReqInfo", "CreateTempGroupRspInfo", "CreateSocialGroupReqInfo", "CreateSocialGroupRspInfo", "SetGroupNameReqInfo", "SetGroupNameRspInfo", "DelGroupReqInfo", "DelGroupRspInfo", "AddGroupMemberReqInfo", "AddGroupMemberRspInfo", "DelGroupMemberReqInfo", "DelGroupMemberRspInfo", "SetFriendDescReqInfo", "SetFriendDescRspInfo", "DelFriendReqInfo", "DelFriendRspInfo", "SetSelfInfoReqInfo", "SetSelfInfoRspInfo", "SetPasswdReqInfo", "SetPasswdRspInfo", "SetFriendRightReqInfo", "SetFriendRightRspInfo", "SendFeedbackReqInfo", "SendFeedbackRspInfo", "BusiGetClassOfTeacherReqInfo", "BusiGetClassOfTeacherRspInfo", "BusiGetSubjectOfTeacherReqInfo", "BusiGetSubjectOfTeacherRspInfo", "AddFriendReqInfo", "AddFriendRspInfo", "SearchUserVerboseReqInfo", "SearchUserVerboseRspInfo", "BusiGetGroupsOfClassReqInfo", "BusiGetGroupsOfClassRspInfo", "GetRelationsReqInfo", "GetRelationsRspInfo", "SearchGroupReqInfo", "SearchGroupRspInfo", "GetSocialGroupScopeReqInfo", "GetSocialGroupScopeRspInfo", "GetStudentInfoReqInfo", "GetStudentInfoRspInfo"});
       // Returning null tells protobuf there are no extensions to register for this file, so the
       // library keeps the descriptor it built and does not parse the schema again.
       return null;
   }
}
