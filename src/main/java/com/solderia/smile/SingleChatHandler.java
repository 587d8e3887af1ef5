/*
 * Dispatches asynchronous events for the one-to-one chat screen on the handler's thread. Codes 0,
 * 2 and 6 open a local voice, image or video file only if it exists, and otherwise a toast says
 * the transfer has not finished. Codes 100 and 101 end the friend info load, odd codes 31 to 39
 * call onSendFinished, each even code from 32 to 40 shows a failure toast for its message type,
 * and 56 reports a failed upload. Sending runs in two steps: code 57 uploads a media message's
 * local file or sends text at once, and code 55 sends the media message with the uploaded URL.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.managers.uploadmanager.UploadManager;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.PicMsgInfo;
import com.solderia.logic.module.Message.VideoMsgInfo;
import com.solderia.logic.module.Message.VoiceMsgInfo;
import com.solderia.smile.util.FileUtil;
import com.solderia.utils.FileHandler;
import com.solderia.utils.Util;

import java.io.File;

final class SingleChatHandler extends Handler {
	final SingleChatActivity activity;

	SingleChatHandler(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// msg.obj must be a String path, because a null or non-String object fails at the cast
			// or in the File constructor.
			String path = (String) msg.obj;
			File file = new File(path);
			if (file.exists()) {
				activity.playVoice((String) msg.obj);
			} else {
				Util.showToast(activity, "数据未完成传输，不能查看");
			}
			break;
		
		case 100:
			// Reloads the stored detailed record for friendSystemId before initChatView, so the
			// chat view is built with friendInfo already set.
			activity.friendInfo = LogicManager.getFriendManager().loadVerboseFriendCombine(activity.friendSystemId);
			activity.initChatView();
			break;
		case 101:
			Util.showToast(activity, "好友信息加载失败，请稍候重试");
			activity.finish();
			break;
		case 31:
			activity.onSendFinished();
			break;
		case 32:
			Util.showToast(activity, "图片发送失败，请稍候重试");
			break;
		case 55:
			// msg.obj carries the upload result; info.msgId finds the pending message, and that
			// message's content type decides which kind of media message is sent with info.webUrl.
			UploadManager.UploadInfo info = (UploadManager.UploadInfo) msg.obj;
			CommonMsg commonMsg = activity.getCommonMsgById(info.msgId);
			if (commonMsg.getUint32ContentType() == ContentType.CT_Picture) {
				PicMsgInfo.Builder builder = PicMsgInfo.newBuilder();
				builder.setStrPicUrl(info.webUrl);
				// The picture and its thumbnail both point at the single uploaded URL.
				builder.setStrThumbUrl(info.webUrl);
				LogicManager.getMessageManager().sendPicMsgToUser(activity.friendInfo.getFriendSystemId(), builder.build(), activity.sendCallback, true, info.msgId);
				// The message still holds its local path here, so that path is the copy source,
				// and the copy takes its file name from the uploaded URL.
				File myfile = new File(commonMsg.getMsgPicMsg().getStrPicUrl());
				File desFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/");
				// Creates the destination folder, with any missing parent folders, the first time
				// it is needed.
				if (!desFile.exists()) {
					desFile.mkdirs();
				}
				try {
					FileUtil.copyFile(myfile, desFile, FileHandler.getFileName(info.webUrl));
				} catch (Exception e) {
					Log.i("msglist", "copy exception");
				}
			} else if (commonMsg.getUint32ContentType() == ContentType.CT_Video) {
				VideoMsgInfo.Builder builder = VideoMsgInfo.newBuilder();
				builder.setStrVideoUrl(info.webUrl);
				LogicManager.getMessageManager().sendVideoMsgToUser(activity.friendInfo.getFriendSystemId(), builder.build(), activity.sendCallback, true, info.msgId);
				File myfile = new File(commonMsg.getMsgVideoMsg().getStrVideoUrl());
				File desFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/");
				if (!desFile.exists()) {
					desFile.mkdirs();
				}
				try {
					FileUtil.copyFile(myfile, desFile, FileHandler.getFileName(info.webUrl));
				} catch (Exception e) {
					Log.i("msglist", "copy exception");
				}
			} else if (commonMsg.getUint32ContentType() == ContentType.CT_Voice) {
				VoiceMsgInfo.Builder builder = VoiceMsgInfo.newBuilder();
				builder.setStrVoiceUrl(info.webUrl);
				LogicManager.getMessageManager().sendVoiceMsgToUser(activity.friendInfo.getFriendSystemId(), builder.build(), activity.sendCallback, true, info.msgId);
				File myfile = new File(commonMsg.getMsgVoiceMsg().getStrVoiceUrl());
				Log.i("msglist", commonMsg.getMsgVoiceMsg().getStrVoiceUrl());
				File desFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/");
				if (!desFile.exists()) {
					desFile.mkdirs();
				}
				try {
					FileUtil.copyFile(myfile, desFile, FileHandler.getFileName(info.webUrl));

				} catch (Exception e) {
					Log.i("msglist", "copy exception");
				}

			}
			break;

		case 56:
			Util.showToast(activity, "文件上传失败，请稍候重试");
			break;

		case 37:
			activity.onSendFinished();
			break;
		case 38:
			Util.showToast(activity, "消息发送失败，请稍候重试");
			break;
		case 33:
			activity.onSendFinished();
			break;
		case 34:
			Util.showToast(activity, "语音发送失败，请稍候重试");
			break;
		case 39:
			activity.onSendFinished();
			break;
		case 40:
			Util.showToast(activity, "名片发送失败，请稍候重试");
			break;
		case 35:
			activity.onSendFinished();
			break;
		case 36:
			Util.showToast(activity, "视频发送失败，请稍候重试");
			break;
		case 4:
			// msg.obj must be a Long, which is passed under the extra key single_chat_nickname to
			// open the user details screen.
			Intent pictureIntent = new Intent(activity, UserDetailsActivity.class);
			pictureIntent.putExtra("single_chat_nickname", (Long) msg.obj);
			activity.startActivity(pictureIntent);
			break;
		case 2:
			String imagePath = (String) msg.obj;
			File imageFile = new File(imagePath);
			if (imageFile.exists()) {
				activity.viewLargeImage(imagePath);
			} else {
				Util.showToast(activity, "数据未完成传输，不能查看");
			}

			break;
		case 6:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			File videoFile = new File((String) msg.obj);
			if (videoFile.exists()) {
				intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
				activity.startActivity(intent);
			} else {
				Util.showToast(activity, "数据未完成传输，不能查看");
			}

			break;
		case 57:
			// Starts sending a new message. Media types upload their local file and pass the
			// message id along, and code 55 later finds the message again by the id in its upload
			// result; text is sent directly.
			CommonMsg commenMsg = (CommonMsg) msg.obj;
			System.out.println("commonMsg.getUint32ContentType()==>" + commenMsg.getUint32ContentType());
			System.out.println("ContentType.CT_Text===>" + ContentType.CT_Text);
			if (commenMsg.getUint32ContentType() == ContentType.CT_Picture) {
				String picurl = commenMsg.getMsgPicMsg().getStrPicUrl();
				// Both the upload name and the MIME type come from the local path, with the MIME
				// type picked from the file suffix.
				LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(picurl), picurl, LogicManager.getUploadManager().suffixToMime(FileHandler.getFileSuffix(picurl)), activity.sendCallback, commenMsg.getUint64MsgId());
			} else if (commenMsg.getUint32ContentType() == ContentType.CT_Video) {
				String viurl = commenMsg.getMsgVideoMsg().getStrVideoUrl();
				LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(viurl), viurl, LogicManager.getUploadManager().suffixToMime(FileHandler.getFileSuffix(viurl)), activity.sendCallback, commenMsg.getUint64MsgId());
			} else if (commenMsg.getUint32ContentType() == ContentType.CT_Voice) {
				String vourl = commenMsg.getMsgVoiceMsg().getStrVoiceUrl();
				LogicManager.getUploadManager().uploadFile(FileHandler.getUploadName(vourl), vourl, LogicManager.getUploadManager().suffixToMime(FileHandler.getFileSuffix(vourl)), activity.sendCallback, commenMsg.getUint64MsgId());
			} else if (commenMsg.getUint32ContentType() == ContentType.CT_Text) {
				// 发送文本消息
				LogicManager.getMessageManager().sendTextMsgToUser(activity.friendInfo.getFriendSystemId(), commenMsg.getStrTextMsg(), activity.sendCallback, true, commenMsg.getUint64MsgId());
			}
			// Every message handled here is added to sentMessages, even one whose content type
			// matches none of the branches above.
			activity.sentMessages.add(commenMsg);
			// If the message is already in the list, it is not added again, and the list, the
			// scroll position and the input field are left unchanged.
			if (!activity.messages.contains(commenMsg)) {
				activity.messages.add(commenMsg);
				activity.messageAdapter.setMessages(activity.messages);
				activity.messageAdapter.notifyDataSetChanged();
				// getCount() - 1 selects the last row, so with 10 rows the list moves to index 9.
				activity.messageListView.setSelection(activity.messageListView.getCount() - 1);
				SingleChatActivity.inputEditText.setText("");
			}
			break;
		default:
			break;
		}
	}
}
