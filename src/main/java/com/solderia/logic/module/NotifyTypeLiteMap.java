/*
 * Looks up the Message.NotifyType constant for a wire number through the enum's own valueOf(int).
 */
package com.solderia.logic.module;

import com.google.protobuf.Internal;

class NotifyTypeLiteMap implements Internal.EnumLiteMap<Message.NotifyType> {
	@Override
	public Message.NotifyType findValueByNumber(int number) {
		return Message.NotifyType.valueOf(number);
	}
}
