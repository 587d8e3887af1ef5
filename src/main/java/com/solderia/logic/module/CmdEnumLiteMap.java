/*
 * Maps a wire number to its Status.StatusProto.Cmd constant by delegating to the enum's
 * valueOf(int).
 */
package com.solderia.logic.module;

class CmdEnumLiteMap implements
		com.google.protobuf.Internal.EnumLiteMap<Status.StatusProto.Cmd> {
	@Override
	public Status.StatusProto.Cmd findValueByNumber(int number) {
		return
				Status.StatusProto.Cmd.valueOf(number);
	}
}
