/*
 * Gson type token that fixes the generic type LinkedList<EducationChannelPage> at runtime, so JSON
 * can be read into that list; the owner activity is only held.
 */
package com.solderia.mysmile.myview;

import com.google.gson.reflect.TypeToken;
import com.solderia.logic.module.EducationChannelPage;

import java.util.LinkedList;

final class EducationChannelListToken extends TypeToken<LinkedList<EducationChannelPage>> {
	final WoweEducationMsgActivity owner;

	EducationChannelListToken(WoweEducationMsgActivity paramWoweEducationMsgActivity) {
		owner = paramWoweEducationMsgActivity;
	}
}
