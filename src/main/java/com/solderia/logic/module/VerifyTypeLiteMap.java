/*
 * Turns a protobuf wire number into a Message.VerifyType constant by calling the enum's
 * valueOf(int).
 */
package com.solderia.logic.module;

import com.google.protobuf.Internal;

class VerifyTypeLiteMap implements Internal.EnumLiteMap<Message.VerifyType> {
	@Override
	public Message.VerifyType findValueByNumber(int number) {
		return Message.VerifyType.valueOf(number);
	}
}
