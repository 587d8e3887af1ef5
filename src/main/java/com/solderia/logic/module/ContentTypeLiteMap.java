/*
 * Resolves a protobuf wire number to a Message.ContentType constant through the enum's
 * valueOf(int).
 */
package com.solderia.logic.module;

import com.google.protobuf.Internal;

class ContentTypeLiteMap implements Internal.EnumLiteMap<Message.ContentType> {
	@Override
	public Message.ContentType findValueByNumber(int number) {
		return Message.ContentType.valueOf(number);
	}
}
