/*
 * Maps a protobuf wire number to its Message.MessageType constant through the enum's valueOf(int).
 */
package com.solderia.logic.module;

import com.google.protobuf.Internal;

class MessageTypeLiteMap implements Internal.EnumLiteMap<Message.MessageType> {
	@Override
	public Message.MessageType findValueByNumber(int number) {
		return Message.MessageType.valueOf(number);
	}
}
