package com.solderia.logic.httpprotocols.friend.addfriend;

/**
 * 加好友回包（消息通道）
 */
public class AddFriendMsgResponse extends AddFriendResponse {
}
