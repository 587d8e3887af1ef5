package com.solderia.smile.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.smile.R;
import com.solderia.utils.Util;

import java.util.Arrays;
import java.util.List;

/** Rows of the one-to-one chat; what 0 voice, 2 picture, 4 user id, 6 video go to the handler. */
public class ChatMsgViewAdapter extends GroupChatMsgViewAdapter {
    VerboseFriendCombine singleChatFriend;
    VerboseFriendCombine friendInfo;
    
	public ChatMsgViewAdapter(Context context, List<CommonMsg> message, VerboseFriendCombine friend) {
		super(context, message, Arrays.asList(friend, LogicManager.getUserManager().getCurrentUserInfo()));
		this.singleChatFriend = friend;
		friendInfo = currentUser;
	}    
    
    public final void setMessages(List<CommonMsg> messages){
    	setData(messages);
    }
    
	@Override
	protected VerboseFriendCombine findSender(long uid){
		return singleChatFriend;
	}

	@Override
	protected void showDefaultAvatar(ImageView avatarView, boolean attemptToDL){
		avatarView.setImageBitmap(Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(), R.drawable.actionbar_default_avatar), Util.dipToPx(context, 5.0F)));
	}

	@Override
	protected View.OnClickListener hideInputClickListener(){
		return new ChatKeyboardHideClickListener(this);
	}

	@Override
	protected View.OnClickListener userDetailsClickListener(boolean counterPart, CommonMsg msg){
		return new ChatUserDetailsClickListener(this, counterPart);
	}

	@Override
	protected View.OnLongClickListener copyLongClickListener(SpannableString ss){
		return new ChatCopyLongClickListener(this, ss);
	}

	@Override
	protected View.OnClickListener voiceClickListener(String localPath){
		return new ChatTextFirstClickListener(this, localPath);
	}

	@Override
	protected View.OnLongClickListener noopLongClickListener(){
		return new ChatNoopLongClickListener(this);
	}

	@Override
	protected View.OnClickListener pictureClickListener(String localPath){
		return new ChatTextSecondClickListener(this, localPath);
	}

	@Override
	protected View.OnClickListener videoClickListener(String localPath){
		return new ChatTextThirdClickListener(this, localPath);
	}

	@Override
	protected View.OnClickListener idClickListener(String systemId){
		return new ChatIdClickListener(this, systemId);
	}
}
