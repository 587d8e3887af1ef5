/*
 * Fills a chat list with one row per message, using a left layout for messages from others and a
 * right layout for the current user's own messages. Each getView call sets the time, name and
 * avatar, then builds the content view by content type: text with emoticons and links, voice,
 * picture, video or ID card. Avatars and media are cached as files in the app's external files
 * directory. Missing files with http URLs are enqueued through DownloadManager at most once per
 * message id or user, tracked in downloadedMsgs and requestedFriends. Call setHandler before any
 * picture row is bound, because that call creates imageLoader. Clicks are handled by listener
 * objects built by the protected factory methods, each given this adapter.
 */
package com.solderia.smile.ui.view;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.PicMsgInfo;
import com.solderia.logic.module.Message.VideoMsgInfo;
import com.solderia.logic.module.Message.VoiceMsgInfo;
import com.solderia.smile.R;
import com.solderia.smile.util.BiaoqingUtil;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.smile.util.ImageLoader;
import com.solderia.utils.FileHandler;
import com.solderia.utils.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupChatMsgViewAdapter extends BaseAdapter {
	Context context;
    private List<CommonMsg> messages;
    private List<VerboseFriendCombine> friends;
    private LayoutInflater inflater;
    private int textSize;
    /**
     * Must equal the number of distinct values getItemViewType returns, which are the two
     * IMsgViewType constants 0 and 1.
     */
    private static final int ITEMCOUNT = 2; 
    private DownloadManager downloadManager;
    Handler handler;
    /**
     * Message id to whether its media download has been enqueued. Only file, picture, video and
     * voice messages get a key, so no other type ever triggers a download.
     */
    private HashMap<Long, Boolean> downloadedMsgs = new HashMap<Long, Boolean>();
    /**
     * User system id to whether an avatar download has been enqueued. Only users in the friends
     * list get a key, so the current user's avatar is downloaded only if that user is also in the
     * list.
     */
    private HashMap<Long, Boolean> requestedFriends = new HashMap<Long, Boolean>(); 
	private ImageLoader imageLoader; 
    VerboseFriendCombine currentUser;
    
	public GroupChatMsgViewAdapter(Context context, List<CommonMsg> message, List<VerboseFriendCombine> friends) {
		this.context = context;
		this.messages = message;
		textSize = context.getSharedPreferences(context.getResources().getString(R.string.shardpreference_chatsetting), 0).getInt("textsize", 0);
		this.friends = friends;
		this.inflater = LayoutInflater.from(context);
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		currentUser = LogicManager.getUserManager().getCurrentUserInfo();
		initMessageStates();
		initFriendStates();
	}    
	
    /**
     * Formats with the default locale and time zone, making a new formatter per call. Callers
     * convert seconds to milliseconds first, for example 60 s becomes 60000.
     */
    private static String formatTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
		Date date = new Date(time);
		String dateString = format.format(date);
		return dateString;
    }
    
    /**
     * Canonical paths resolve ".." segments and links before the prefix test. Appending the
     * separator keeps a sibling such as "card_cache2" from matching "card_cache". For example,
     * "card_cache/../x.jpg" resolves outside the directory and yields false. An IOException also
     * yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
    	try {
    		String base = dir.getCanonicalPath() + File.separator;
    		return file.getCanonicalPath().startsWith(base);
    	} catch (IOException e) {
    		return false;
    	}
    }
    
    /**
     * Only ids not yet present are added, so after setData a message already marked true keeps its
     * flag and is not enqueued again.
     */
    private void initMessageStates(){
    	for(CommonMsg msg : messages){
    		if(!downloadedMsgs.containsKey(msg.getUint64MsgId()))
	    	if(msg.getUint32ContentType()==ContentType.CT_File
	    			||msg.getUint32ContentType()==ContentType.CT_Picture
	    			||msg.getUint32ContentType()==ContentType.CT_Video
	    			||msg.getUint32ContentType()==ContentType.CT_Voice)
	    	{
	    		downloadedMsgs.put(msg.getUint64MsgId(), false);
	    	}
    	}
    }
    
    /**
     * Runs once from the constructor. Friends added to the list later never get a key, so their
     * avatars are never downloaded.
     */
    private void initFriendStates(){
    	for(VerboseFriendCombine friend:friends){
    		if(!requestedFriends.containsKey(friend.getFriendSystemId()))
    		{
    			requestedFriends.put(friend.getFriendSystemId(), false);
    		}
    	}
    }
    
    /**
     * The loader is rebuilt on each call and bound to the given handler and this adapter's
     * DownloadManager.
     */
    public final void setHandler(Handler handler){
    	this.handler = handler;
    	imageLoader = new ImageLoader(handler, downloadManager, 6);
    }
    
    /**
     * Keeps existing flags and adds new media ids. The adapter does not call notifyDataSetChanged
     * itself.
     */
    public final void setData(List<CommonMsg> messages){
    	this.messages = messages;
    	initMessageStates();
    }
    
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return messages.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemViewType(int arg0) {
    	// A sender id equal to the current user's system id selects the right layout. Every other
    	// id, including unknown senders, selects the left layout.
    	return messages.get(arg0).getUint64FromUid()==currentUser.getFriendSystemId()? IMsgViewType.IMVT_TO_MSG:IMsgViewType.IMVT_COM_MSG;
    }

    @Override
    public int getViewTypeCount() {
        return ITEMCOUNT;
    }
    
	/**
	 * Linear scan of the friends list that returns null when no friend has the uid. Callers fall
	 * back to the unknown-name text.
	 */
	protected VerboseFriendCombine findSender(long uid){
		VerboseFriendCombine friendSender = null;
		for(VerboseFriendCombine item : friends)
		{
			if(item.getFriendSystemId()==uid)
			{
				friendSender = item;
				break;
			}
		}
		return friendSender;
	}

	/**
	 * When a download is about to be enqueued, the view is left untouched, so a recycled row keeps
	 * its previous image until the next bind.
	 */
	protected void showDefaultAvatar(ImageView avatarView, boolean attemptToDL){
		if(!attemptToDL){
			avatarView.setImageBitmap(Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(), R.drawable.actionbar_default_avatar), 5.0F));
		}
	}

	protected View.OnClickListener hideInputClickListener(){
		return new GroupChatHideInputClickListener(this);
	}

	protected View.OnClickListener userDetailsClickListener(boolean counterPart, CommonMsg msg){
		return new GroupUserDetailsClickListener(this, counterPart, msg);
	}

	protected View.OnLongClickListener copyLongClickListener(SpannableString ss){
		return new GroupCopyLongClickListener(this, ss);
	}

	protected View.OnClickListener voiceClickListener(String localPath){
		return new GroupTextFirstClickListener(this, localPath);
	}

	protected View.OnLongClickListener noopLongClickListener(){
		return new GroupNoopLongClickListener(this);
	}

	protected View.OnClickListener pictureClickListener(String localPath){
		return new GroupTextSecondClickListener(this, localPath);
	}

	protected View.OnClickListener videoClickListener(String localPath){
		return new GroupTextThirdClickListener(this, localPath);
	}

	protected View.OnClickListener idClickListener(String systemId){
		return new GroupIdClickListener(this, systemId);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		CommonMsg msg = messages.get(position);
		long uid = msg.getUint64FromUid();
		VerboseFriendCombine friendSender = findSender(uid);
		int type = getItemViewType(position);
		boolean counterPart = type == IMsgViewType.IMVT_COM_MSG ? true:false;
		MsgViewHolder viewHolder = null;
		// The layout is chosen only at inflation. Because there are two view types, ListView hands
		// back a convertView of the same type, so the left/right choice stays valid on reuse.
		if (convertView == null) {
			if (counterPart) {
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			convertView.setOnClickListener(hideInputClickListener());
			viewHolder = new MsgViewHolder();
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			// Indexed by the preference value, so index 0 gives 16, 1 gives 14, 2 gives 18 and 3
			// gives 22.
			viewHolder.contentText.setTextSize(new float[]{16,14,18,22}[textSize]);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			
			viewHolder.isLeft = counterPart;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgViewHolder) convertView.getTag();
		}
		if (counterPart) {
			// Message time is in seconds and is scaled to milliseconds.
			viewHolder.timeText.setText(formatTime(msg.getUint64Time() * 1000));
			if(friendSender!=null){
				viewHolder.nameText.setText(friendSender.getRealName());
			} else {
				viewHolder.nameText.setText("未知");
			}
			
		} else {
			viewHolder.timeText.setText(formatTime(msg.getUint64Time() * 1000));
			viewHolder.nameText.setText("我");
		}
		ContentType contentType = msg.getUint32ContentType();
		// This stays empty for an unknown sender. A File built from "" does not exist, and
		// attemptToDL stays false, so the default avatar is shown.
		String tempFriendAvatarLocalpath = "";
		if(counterPart){
			if(friendSender!=null){
				tempFriendAvatarLocalpath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(friendSender.getIconName());
			}
			
		} else {
			tempFriendAvatarLocalpath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(currentUser.getIconName());
		}
		
		File tempFriendAvatarFileTested = new File(tempFriendAvatarLocalpath);
		if(tempFriendAvatarFileTested.exists()){
			viewHolder.avatarView.setImageBitmap(Util.toRoundCorner(BitmapUtil.loadBitmap(tempFriendAvatarLocalpath), Util.dipToPx(context, 5.0F)));
		} 
		else {
			//decide whether we attempt to download the avatar
			boolean attemptToDL = false;
			if(counterPart){
				if(friendSender!=null){
					// A download requires an http icon name, a key in requestedFriends and no
					// earlier request for that user.
					attemptToDL = friendSender.getIconName().startsWith("http")&&this.requestedFriends.containsKey(friendSender.getFriendSystemId()) && !this.requestedFriends.get(friendSender.getFriendSystemId());
				}
			}
			else {
				attemptToDL = currentUser.getIconName().startsWith("http")&&this.requestedFriends.containsKey(currentUser.getFriendSystemId()) && !this.requestedFriends.get(currentUser.getFriendSystemId());
			}
			showDefaultAvatar(viewHolder.avatarView, attemptToDL);
			if(attemptToDL){
				try{
					Request request = new Request(Uri.parse(counterPart? friendSender.getIconName():currentUser.getIconName()));
					request.setAllowedNetworkTypes(Request.NETWORK_WIFI
				              | Request.NETWORK_MOBILE);
					request.setShowRunningNotification(false);
					request.setVisibleInDownloadsUi(false);
					request.setDestinationInExternalFilesDir(context, null, FileHandler.toFileName(tempFriendAvatarLocalpath));
					downloadManager.enqueue(request);
					// Marking the user only after enqueue succeeds lets a failed attempt be
					// retried on a later bind.
					if(counterPart){
						this.requestedFriends.put(friendSender.getFriendSystemId(), true);
					} else {
						this.requestedFriends.put(currentUser.getFriendSystemId(), true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Attached on every bind because the message the recycled row shows changes.
		viewHolder.avatarView.setOnClickListener(userDetailsClickListener(counterPart, msg));
		if(contentType==ContentType.CT_Text){
			String inTextMsg = msg.getStrTextMsg();
			// Clears any voice, picture, video or card click listener left on a recycled row.
			viewHolder.contentText.setOnClickListener(null);
			try
			{
				BiaoqingUtil.linkifyUrls(inTextMsg, "http://[^ ^,^!^;^`^~^\n^，^！^；]*");
				// The first pattern marks emoticon codes for image replacement. The second is the
				// same URL pattern as the line above, used to make links clickable, which
				// LinkMovementMethod then handles.
				SpannableString ss = BiaoqingUtil.replaceEmoticonsAndLinks(context, inTextMsg, "f0[0-9]{2}|f10[0-7]", "http://[^ ^,^!^;^`^~^\n^，^！^；]*");
				viewHolder.contentText.setText(ss);
				viewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.contentText.setOnLongClickListener(copyLongClickListener(ss));
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		else if(contentType==ContentType.CT_Voice){
			VoiceMsgInfo inVoiceMsg = msg.getMsgVoiceMsg();
			// The content is a fixed emoticon label, not the audio itself. Playback uses localPath
			// through the click listener.
			SpannableString ss = BiaoqingUtil.insertDefaultEmoticon(context, "voice ");
			String localPath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(inVoiceMsg.getStrVoiceUrl());
			Log.i("msglist", "voice_localurl = "+localPath);
			viewHolder.contentText.setText(ss);
			File existtest = new File(localPath);
			// Only received voice messages are downloaded. For the user's own messages the click
			// listener is given the local path as it stands.
			if(counterPart){
				if(!existtest.exists()){
					if(inVoiceMsg.getStrVoiceUrl().startsWith("http"))
					{
						// Both checks are needed: a message without a key is not a media message
						// known to this adapter, and true means it was already enqueued.
						if(this.downloadedMsgs.containsKey(msg.getUint64MsgId()) && !this.downloadedMsgs.get(msg.getUint64MsgId()))
						{
							try
							{
								Request request = new Request(Uri.parse(inVoiceMsg.getStrVoiceUrl()));
								request.setAllowedNetworkTypes(Request.NETWORK_WIFI
							              | Request.NETWORK_MOBILE);
								request.setShowRunningNotification(false);
								request.setVisibleInDownloadsUi(false);
								String shortFileName = FileHandler.toFileName(inVoiceMsg.getStrVoiceUrl());
								Log.i("msglist", "name = "+shortFileName);
								request.setDestinationInExternalFilesDir(context, null, FileHandler.toFileName(inVoiceMsg.getStrVoiceUrl()));
								downloadManager.enqueue(request);
								this.downloadedMsgs.put(msg.getUint64MsgId(), true);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
			viewHolder.contentText.setOnClickListener(voiceClickListener(localPath));	
			// Replaces a text row's copy handler on a recycled view.
			viewHolder.contentText.setOnLongClickListener(noopLongClickListener());
		}
		else if(contentType==ContentType.CT_Picture){
			PicMsgInfo picInfo = msg.getMsgPicMsg();
			String mediacontent = picInfo.getStrPicUrl();
			String localPath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(mediacontent);
			Log.i("chat_adapter", localPath);
			Bitmap visBitmap = null;
			// isLeft equals counterPart here because each view type always inflates its own
			// layout.
			if(viewHolder.isLeft){
				File visFile = new File(localPath);
				if(visFile.exists()){
					// Sampled decoding through imageLoader, which is null until setHandler is
					// called.
					visBitmap = imageLoader.decodeSampled(mediacontent, localPath);
				} else {
					//need to download vis
					try {
						if(picInfo.getStrPicUrl().startsWith("http"))
						{
							if(this.downloadedMsgs.containsKey(msg.getUint64MsgId()) && !this.downloadedMsgs.get(msg.getUint64MsgId()))
							{
								Request request = new Request(Uri.parse(picInfo.getStrPicUrl()));
								request.setAllowedNetworkTypes(Request.NETWORK_WIFI
							              | Request.NETWORK_MOBILE);
								request.setShowRunningNotification(false);
								request.setVisibleInDownloadsUi(false);
								String shortFileName = FileHandler.toFileName(picInfo.getStrPicUrl());
								Log.i("msglist", "name = "+shortFileName);
								request.setDestinationInExternalFilesDir(context, null, shortFileName);
								downloadManager.enqueue(request);
								this.downloadedMsgs.put(msg.getUint64MsgId(), true);
							}

						}
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			} else {
				// The user's own pictures are decoded straight from the local path without a
				// download attempt.
				visBitmap = imageLoader.decodeSampled(mediacontent, localPath);
			}
			// Used when the file is absent, still downloading or undecodable.
			if(visBitmap==null){
				visBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_default_150);
			}
			ImageSpan span = new ImageSpan(visBitmap);
			// The thumbnail URL only supplies the characters under the span. The span covers all
			// of them, so the image replaces the text.
			SpannableString ss = new SpannableString(picInfo.getStrThumbUrl());
			ss.setSpan(span, 0, picInfo.getStrThumbUrl().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.contentText.setText(ss);
			//handles text click
			viewHolder.contentText.setOnClickListener(pictureClickListener(localPath));
		}
		else if(contentType==ContentType.CT_Video){
			VideoMsgInfo videoMsgInfo = msg.getMsgVideoMsg();
			// A fixed placeholder image is always shown. The video file is used only through the
			// click listener.
			Bitmap visBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_default_150);
			ImageSpan span = new ImageSpan(visBitmap);
			//the span text is the video url
			String mediacontent = videoMsgInfo.getStrVideoUrl();
			String localPath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(mediacontent);
			SpannableString ss = new SpannableString(videoMsgInfo.getStrVideoUrl());
			ss.setSpan(span, 0, videoMsgInfo.getStrVideoUrl().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			File existtest = new File(localPath);
			// As with voice, only received videos are downloaded.
			if(counterPart){
				if(!existtest.exists()){
					if(videoMsgInfo.getStrVideoUrl().startsWith("http"))
					{
						if(this.downloadedMsgs.containsKey(msg.getUint64MsgId()) && !this.downloadedMsgs.get(msg.getUint64MsgId()))
						{
							Request request = new Request(Uri.parse(videoMsgInfo.getStrVideoUrl()));
							request.setAllowedNetworkTypes(Request.NETWORK_WIFI
						              | Request.NETWORK_MOBILE);
							request.setShowRunningNotification(false);
							request.setVisibleInDownloadsUi(false);
							request.setDestinationInExternalFilesDir(context, null, FileHandler.toFileName(videoMsgInfo.getStrVideoUrl()));
							downloadManager.enqueue(request);
							this.downloadedMsgs.put(msg.getUint64MsgId(), true);
						}
					}
				}
			}
			viewHolder.contentText.setText(ss);
			viewHolder.contentText.setOnClickListener(videoClickListener(localPath));
		} else if(contentType==ContentType.CT_IDCard){
			// The text must have the form friendId!@!systemId. With fewer than two parts, ids[1]
			// throws.
			String cardId = msg.getStrTextMsg();
			Log.i("msglist", "card = "+cardId);
			// The cache file is named after the whole card text plus ".jpg".
			String iconExternalPath = Environment.getExternalStorageDirectory()+"/heme/card_cache/"+cardId+".jpg";
			// When the name would resolve outside the cache directory, nothing is read from or
			// saved to disk, and the card image is rebuilt on every bind.
			boolean cacheable = isInsideDir(new File(Environment.getExternalStorageDirectory()+"/heme/card_cache/"), new File(iconExternalPath));
			Bitmap visBitmap = null;
			String imgstr = cardId;
			String[] ids = imgstr.split("!@!");
			String friendId = ids[0];
			String systemId = ids[1];

			File visFile = new File(iconExternalPath);	
			if(cacheable && null!=iconExternalPath && !iconExternalPath.trim().equals("")&&visFile.exists()) {
				visBitmap = BitmapUtil.loadBitmap(iconExternalPath);
			}
			else {
				visBitmap = BitmapUtil.createCardBitmap(context, null, friendId, systemId);
				if(cacheable) {
					// The bitmap is saved, then reloaded from the path saveBitmap returns, so the
					// row shows the cached file.
					visBitmap = BitmapUtil.loadBitmap(BitmapUtil.saveBitmap(visBitmap, iconExternalPath));
				}
			}
			ImageSpan span = new ImageSpan(visBitmap);
			SpannableString ss = new SpannableString(msg.getStrTextMsg());
			ss.setSpan(span, 0, msg.getStrTextMsg().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.contentText.setText(ss);
			//handles text click
			viewHolder.contentText.setOnClickListener(idClickListener(systemId));
		}
		return convertView;
	}
	/**
	 * Values must stay within 0 to ITEMCOUNT-1, as getViewTypeCount requires.
	 */
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0; // 收到的消息
		int IMVT_TO_MSG = 1; // 自己发送的消息
	}
    /**
     * Stored in each row's tag. isLeft is set at inflation and read by the picture branch.
     */
    final class MsgViewHolder{
        public TextView timeText;
        public TextView nameText;
        public ImageView avatarView;
        public TextView contentText;
        public boolean isLeft = true;
    }
}
