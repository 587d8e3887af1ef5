/*
 * Builds an outgoing packet whose body is always empty, ignoring the constructor argument, and
 * whose string command is MsgSvr.
 */
package com.solderia.logic.httpprotocols.push;

import com.google.protobuf.ByteString;
import com.solderia.commonlogic.servermanager.BasePbRequest;

/** 
 * 推送消息回包
*/
public class PushMsgResponse extends BasePbRequest {
	
	public PushMsgResponse(ByteString data) {
		setBody(ByteString.EMPTY);
	}

	@Override
	protected void setCmd() {
		mTransDataBuilder.setStrCmd("MsgSvr");
	}

}
