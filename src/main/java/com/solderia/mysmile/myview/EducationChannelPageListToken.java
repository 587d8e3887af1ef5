/*
 * Subclassing Gson's TypeToken records LinkedList<EducationChannelPage> as a concrete type, so a
 * JSON array can be parsed into that list; the owner reference is just stored.
 */
package com.solderia.mysmile.myview;

import com.google.gson.reflect.TypeToken;
import com.solderia.logic.module.EducationChannelPage;

import java.util.LinkedList;

final class EducationChannelPageListToken extends TypeToken<LinkedList<EducationChannelPage>> {
final WoweEducationMsgActivity owner;

EducationChannelPageListToken(
	WoweEducationMsgActivity paramWoweEducationMsgActivity) {
	owner = paramWoweEducationMsgActivity;
}
}
