/*
 * Converts a wire number into the matching Message.MsgCommand constant by delegating to the enum's
 * valueOf(int).
 */
package com.solderia.logic.module;

import com.google.protobuf.Internal;

class MsgCommandLiteMap implements Internal.EnumLiteMap<Message.MsgCommand> {
	@Override
	public Message.MsgCommand findValueByNumber(int number) {
		return Message.MsgCommand.valueOf(number);
	}
}
