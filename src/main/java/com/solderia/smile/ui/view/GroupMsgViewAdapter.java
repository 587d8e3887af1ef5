/*
 * Feeds a list view of chat messages. It picks the left or right row layout by whether the sender
 * id equals the current user's system id, then fills the row by content type: text with emoticons
 * and links, voice, picture, video or card. Rows are reused through a ViewHolder stored in the
 * view tag, so the content branches set the text and click listener again on the reused content
 * view. Received voice and video files with http URLs are queued on the system DownloadManager
 * into the app's external files folder, and the same local path is handed to the click listeners.
 * Pictures come from the ImageLoader, and cards are drawn or read from a cache folder.
 */
package com.solderia.smile.ui.view;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.smile.R;
import com.solderia.smile.util.BiaoqingUtil;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.smile.util.ImageLoader;
import com.solderia.utils.FileHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMsgViewAdapter extends BaseAdapter {
	Context context;
	private List<Message.CommonMsg> messages;
	/**
	 * Must equal the number of IMsgViewType values so the list only hands back a recycled row of
	 * the same layout.
	 */
	private static final int ITEMCOUNT = 2;
	private LayoutInflater inflater;

	/**
	 * Rows of a chat with friendInfo; the row listeners report to handler, and the current user
	 * is selfInfo.
	 */
	public GroupMsgViewAdapter(Context context, List<Message.CommonMsg> messages,
			Data.VerboseFriendCombine friendInfo, Handler handler) {
		this.context = context;
		this.messages = messages;
		this.friendInfo = friendInfo;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
		// The download manager is shared by the voice and video downloads in getView and by the
		// image loader built on the next line.
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		imageLoader = new ImageLoader(handler, downloadManager, 6);
		// Read once, so getItemViewType compares every message against the user who was current
		// when the adapter was built.
		selfInfo = LogicManager.getUserManager().getCurrentUserInfo();
	}

	/**
	 * Compares canonical paths so that segments such as ".." are resolved first. The separator
	 * appended to the base means ".../card_cache/x.jpg" passes, while ".../card_cache_old/x.jpg"
	 * and the base directory itself do not. If canonicalization fails with an IOException, the
	 * file is treated as outside the cache.
	 */
	private static boolean isInCardCache(File file) {
		try {
			File base = new File(Environment.getExternalStorageDirectory(),
					"heme/card_cache").getCanonicalFile();
			return file.getCanonicalPath().startsWith(
					base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Expects milliseconds and formats them in the device's default time zone.
	 */
	private static String formatTime(long unixStampe) {
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
				.format(new Date(unixStampe));
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// A message whose sender equals the current user's system id is outgoing (right layout).
		// Every other message is incoming (left layout).
		return messages.get(position).getUint64FromUid() == selfInfo
				.getFriendSystemId() ? IMsgViewType.IMVT_TO_MSG
				: IMsgViewType.IMVT_COM_MSG;
	}

	@Override
	public int getViewTypeCount() {
		return ITEMCOUNT;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Message.CommonMsg msg = messages.get(position);
		View view = null;
		// Left means incoming. The layout is chosen only when inflating, because a recycled
		// convertView already has the layout for this view type.
		boolean isLeft = getItemViewType(position) == IMsgViewType.IMVT_COM_MSG;
		ViewHolder holder;
		if (convertView == null) {
			if (isLeft) {
				view = inflater.inflate(
						R.layout.chatting_item_msg_text_left, null);
			} else {
				view = inflater.inflate(
						R.layout.chatting_item_msg_text_right, null);
			}

			holder = new ViewHolder();

			holder.sendTime = (TextView) view.findViewById(R.id.tv_sendtime);
			holder.userName = (TextView) view.findViewById(R.id.tv_username);
			holder.content = (TextView) view.findViewById(R.id.tv_chatcontent);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_userhead);
			// Stored so the picture branch can use the layout the view was actually built with.
			holder.isLeft = isLeft;

			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		if (isLeft) {
			// The message time is in seconds, so it is multiplied by 1000 to get milliseconds; for
			// example, 5 becomes 5000.
			holder.sendTime.setText(formatTime(msg.getUint64Time() * 1000L));
			holder.userName.setText(friendInfo.getRealName());

		} else {
			holder.sendTime.setText(formatTime(msg.getUint64Time() * 1000L));
			holder.userName.setText("我");
		}

		// A new listener is attached on every bind, so a recycled avatar never keeps the side of
		// its previous row.
		holder.avatar.setOnClickListener(new GroupUserDetailsFromMsgClickListener(this,isLeft));
		
		if (msg.getUint32ContentType() == Message.ContentType.CT_Text) {
			String text = msg.getStrTextMsg();

			try {
				BiaoqingUtil.findLinks(text,
						"http://[^ ^,^!^;^`^~^\n^，^！^；]*");
				SpannableString spannableString = BiaoqingUtil
						.replaceEmoticonsAndLinks(
								context,
								text,
								"f0[0-9]{2}|f10[0-7]",
								"http://[^ ^,^!^;^`^~^\n^，^！^；]*");
				holder.content.setText(spannableString);
				// LinkMovementMethod lets the link spans in the text receive touches. Clearing the
				// click listener removes one left over from a recycled media row.
				holder.content.setMovementMethod(LinkMovementMethod
						.getInstance());
				holder.content.setOnClickListener(null);
			} catch (Exception e) {
				// On failure the content view keeps whatever text and listener it had before.
				e.printStackTrace();
			}

		} else if (msg.getUint32ContentType() == Message.ContentType.CT_Voice) {

			Message.VoiceMsgInfo voiceMsg = msg.getMsgVoiceMsg();
			SpannableString spannableString = BiaoqingUtil
					.insertDefaultEmoticon(context, "voice ");
			String name = FileHandler
					.getFileName(voiceMsg.getStrVoiceUrl());
			// This path mirrors the destination that setDestinationInExternalFilesDir gives the
			// download below, so the listener points at the file once the download finishes.
			String voice_localurl =  Environment.getExternalStorageDirectory()
					+"/Android/data/com.solderia.smile/files/"+ name;
			Log.i("msglist", "voice_localurl = "+voice_localurl);
			holder.content.setText(spannableString);
			// Each URL is enqueued at most once, whichever row view shows it. Only received messages
			// with an http URL are fetched.
			if (isLeft && voiceMsg.getStrVoiceUrl().startsWith("http")
					&& queuedDownloads.add(voiceMsg.getStrVoiceUrl())) {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(voiceMsg
						.getStrVoiceUrl()));
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setShowRunningNotification(false);
				request.setVisibleInDownloadsUi(false);
				Log.i("msglist", "name = "+name);
				request.setDestinationInExternalFilesDir(context, null, name);

				downloadManager.enqueue(request);
			}
			// Sent messages also get this local path, even though nothing is downloaded for them
			// here.
			holder.content.setOnClickListener(new GroupMsgTextClickListener(this,voice_localurl));
		} else if (msg.getUint32ContentType() == Message.ContentType.CT_Picture) {
			Message.PicMsgInfo picMsg = msg.getMsgPicMsg();
			Bitmap bmp = null;
			String name = FileHandler.getFileName(picMsg.getStrPicUrl());
			String pic_localurl = Environment.getExternalStorageDirectory()
					+"/Android/data/com.solderia.smile/files/"+ name;
			Log.i("chat_adapter", pic_localurl);
			// Incoming http pictures go through the loader with the remote URL. Any other picture
			// is decoded from its URL string and local path.
			if (holder.isLeft) {
				if (picMsg.getStrPicUrl().startsWith("http")) {
					bmp = imageLoader.loadImage(context,
							picMsg.getStrPicUrl(), pic_localurl);
				} else {
					bmp = imageLoader.decodeSampled(picMsg.getStrPicUrl(), pic_localurl);
				}
			} else {
				bmp = imageLoader.decodeSampled(picMsg.getStrPicUrl(), pic_localurl);
			}
			// Falls back to a bundled placeholder when decoding or loading returns no bitmap.
			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.pic_default_150);
			}

			// The image span covers the whole thumbnail URL string, so the row shows the bitmap in
			// place of the text.
			ImageSpan imageSpan = new ImageSpan(bmp);
			SpannableString spannableString = new SpannableString(
					picMsg.getStrThumbUrl());
			spannableString.setSpan(imageSpan, 0, picMsg.getStrThumbUrl()
					.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			holder.content.setText(spannableString);
			// Passes the row position rather than a path, so the listener receives the index into
			// messages.
			holder.content.setOnClickListener(new GroupMsgPositionClickListener(this,position));
			// 设置itemonclick
		} else if (msg.getUint32ContentType() == Message.ContentType.CT_Video) {
			Message.VideoMsgInfo videoMsg = msg.getMsgVideoMsg();
			Bitmap bmp;
			// Videos always show the bundled placeholder image; no frame is loaded from the file.
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.video_default_150);
			ImageSpan imageSpan = new ImageSpan(bmp);
			String name = FileHandler
					.getFileName(videoMsg.getStrVideoUrl());
			String video_localurl = Environment.getExternalStorageDirectory()
					+"/Android/data/com.solderia.smile/files/"+ name;
			SpannableString spannableString = new SpannableString(
					videoMsg.getStrVideoUrl());
			spannableString.setSpan(imageSpan, 0, videoMsg.getStrVideoUrl()
					.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// Same rule as for voice: at most one enqueue per URL, and only for received http URLs.
			if (isLeft && videoMsg.getStrVideoUrl().startsWith("http")
					&& queuedDownloads.add(videoMsg.getStrVideoUrl())) {
				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(videoMsg.getStrVideoUrl()));
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setShowRunningNotification(false);
				request.setVisibleInDownloadsUi(false);

				request.setDestinationInExternalFilesDir(context, null, name);
				downloadManager.enqueue(request);
			}

			holder.content.setText(spannableString);
			// The local path matches the download destination name set in the request above.
			holder.content.setOnClickListener(new GroupMsgFirstActionClickListener(this,video_localurl));
			// 设置itemonclick
		} else if (msg.getUint32ContentType() == Message.ContentType.CT_IDCard) {
			Bitmap b = null;
			String s = msg.getStrTextMsg();
			Log.i("msglist", "card = "+s);
			// The card text is used directly as the file name inside the card cache folder.
			String path = Environment.getExternalStorageDirectory()+"/heme/card_cache/"+s+".jpg";
			// The text must contain "!@!", or substring throws. For example, "Ann!@!42" gives the
			// name "Ann" and the id "42".
			String name = s.substring(0, s.indexOf("!@!"));
			String id = s.substring(s.indexOf("!@!")+"!@!".length(), s.length());
			File file = new File(path);
			// A path that resolves outside the cache folder gets a card drawn in memory and never
			// saved. A cached file inside the folder is read from disk. Otherwise the card is
			// drawn, saved under the path and read back.
			if(!isInCardCache(file)){
				b = BitmapUtil.createCardBitmap(context,null,name,id);
			}else if(path!=null&&!path.trim().equals("")&&file.exists()){
				b = BitmapUtil.loadBitmap(path);
			}else{
				b = BitmapUtil.loadBitmap(BitmapUtil.saveBitmap(BitmapUtil.createCardBitmap(context,null,name,id),Environment.getExternalStorageDirectory()+"/heme/card_cache/"+s+".jpg"));
			}
			ImageSpan imageSpan = new ImageSpan(b);
			SpannableString spannableString = new SpannableString(
					msg.getStrTextMsg());
			spannableString.setSpan(imageSpan, 0, msg.getStrTextMsg()
					.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.content.setText(spannableString);
			// The listener receives the cache path, even when the card was only drawn in memory.
			holder.content.setOnClickListener(new GroupMsgSecondActionClickListener(this, path));
		}
		return view;
	}

	

	/**
	 * The two values double as view type indices, so they must stay within 0 to getViewTypeCount()
	 * - 1.
	 */
	public static interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	Data.VerboseFriendCombine selfInfo;
	Data.VerboseFriendCombine friendInfo;
	private DownloadManager downloadManager;
	/**
	 * Lives as long as the adapter and records every URL already enqueued, so scrolling past a row
	 * again does not start a second download.
	 */
	private Set<String> queuedDownloads = new HashSet<String>();
	Handler handler;
	private ImageLoader imageLoader;

	/**
	 * One instance is made per inflated row and reused through the view tag.
	 */
	final class ViewHolder {
		public TextView sendTime;
		public TextView userName;
		public TextView content;
		public ImageView avatar;
		public boolean isLeft = true;
	}
}
