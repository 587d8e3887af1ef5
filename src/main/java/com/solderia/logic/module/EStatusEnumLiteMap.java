/*
 * Resolves a wire number to its Status.EStatus constant through valueOf(int).
 */
package com.solderia.logic.module;

class EStatusEnumLiteMap implements
	com.google.protobuf.Internal.EnumLiteMap<Status.EStatus> {
			@Override
			public Status.EStatus findValueByNumber(int number) {
				return
		Status.EStatus.valueOf(number);
			}
}
