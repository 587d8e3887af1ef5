/*
 * Handler for the group chat activity that routes incoming message codes to actions on that
 * activity. Code 57 dispatches a new outgoing message: picture, video and voice files are uploaded
 * with their MIME type and message id, while text is sent to the group at once; the message is
 * then added once to the activity's lists and the list scrolls to it. Code 55 finishes a media
 * send: the pending message is found by id, sent to the group with the uploaded web URL, and its
 * local file is copied into the app's external files folder. Other codes reload messages or the
 * group, open viewers for local files, or show failure toasts.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.managers.uploadmanager.UploadManager.UploadInfo;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.PicMsgInfo;
import com.solderia.logic.module.Message.VideoMsgInfo;
import com.solderia.logic.module.Message.VoiceMsgInfo;
import com.solderia.smile.util.FileUtil;
import com.solderia.utils.FileHandler;
import com.solderia.utils.Util;

import java.io.File;

final class GroupChatHandler extends Handler {
	final GroupChatActivity activity;

	GroupChatHandler(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 57:
			// obj carries the locally created CommonMsg; its content type picks the branch below.
			final CommonMsg finalMsg = (CommonMsg) message.obj;

			if (finalMsg.getUint32ContentType() == ContentType.CT_Picture) {
				final String path = finalMsg.getMsgPicMsg().getStrPicUrl();
				String fileName = FileHandler.getFileName(path);
				// version holds the MIME type derived from the file's suffix, passed to the upload
				// together with the file name and local path.
				String version = LogicManager.getUploadManager().suffixToMime(FileHandler.getSuffix(path));
				// Only the local file is uploaded here; the group message for pictures, videos and
				// voice is sent later in case 55, using the web URL from the finished upload.
				LogicManager.getUploadManager().uploadFile(fileName, path, version, activity.uiHandler, finalMsg.getUint64MsgId());
			} else if (finalMsg.getUint32ContentType() == ContentType.CT_Video) {
				final String path = finalMsg.getMsgVideoMsg().getStrVideoUrl();
				String fileName = FileHandler.getFileName(path);
				String version = LogicManager.getUploadManager().suffixToMime(FileHandler.getSuffix(path));
				LogicManager.getUploadManager().uploadFile(fileName, path, version, activity.uiHandler, finalMsg.getUint64MsgId());
			} else if (finalMsg.getUint32ContentType() == ContentType.CT_Voice) {
				final String path = finalMsg.getMsgVoiceMsg().getStrVoiceUrl();
				String fileName = FileHandler.getFileName(path);
				String version = LogicManager.getUploadManager().suffixToMime(FileHandler.getSuffix(path));
				LogicManager.getUploadManager().uploadFile(fileName, path, version, activity.uiHandler, finalMsg.getUint64MsgId());
			} else if (finalMsg.getUint32ContentType() == ContentType.CT_Text) {
				// Text needs no upload, so it goes to the group at once, reusing the message id.
				LogicManager.getMessageManager().sendTextMsgToGroup(activity.groupCombine.getGroupId(), finalMsg.getStrTextMsg(),
						activity.uiHandler, true, finalMsg.getUint64MsgId());
			}


			// The contains checks keep a message that arrives twice from being listed twice.
			if (activity.commonMsgs != null && finalMsg != null) {
				if (!activity.commonMsgs.contains(finalMsg)) {
					activity.commonMsgs.add(finalMsg);
				}
			}

			if(activity.groupMsgs != null && finalMsg != null) {
				if(!activity.groupMsgs.contains(finalMsg)) {
					activity.groupMsgs.add(finalMsg);
					// Only a newly added message refreshes the adapter, scrolls to the last row
					// and clears the shared send box.
					activity.msgAdapter.setData(activity.groupMsgs);
					activity.msgAdapter.notifyDataSetChanged();
					activity.listView.setSelection(activity.listView.getCount() - 1);
					GroupChatActivity.sendEdit.setText("");
				}
			}

			break;
		// Codes 58, 31, 39, 33, 37 and 35 all just reload the group's messages.
		case 58:
			activity.refreshGroupMsgs();
			break;
		case 31:
		case 39:
		case 33:
		case 37:
		case 35:
			activity.refreshGroupMsgs();
			break;
		case 83:
			// A failed group-info fetch shows a toast and closes the screen.
			Util.showToast(activity, "群信息拉取失败，请稍候重试");
			activity.finish();
			break;
		case 82:
			// The group record is loaded for groupId before initViews builds the screen.
			activity.groupCombine = LogicManager.getGroupManager().loadGroupCombine(activity.groupId);
			activity.initViews();
			break;
		case 4:
			Intent intent1 = new Intent(activity, UserDetailsActivity.class);
			// obj is a Long, passed to the user details screen under the key single_chat_nickname.
			intent1.putExtra("single_chat_nickname", (Long) message.obj);
			activity.startActivity(intent1);
			break;
		case 6:
			Intent videoIntent = new Intent();
			videoIntent.setAction(Intent.ACTION_VIEW);
			// obj is a local file path; a missing file means the transfer has not finished, so a
			// toast replaces the viewer.
			File file = new File((String)message.obj);
			// 判断文件是否存在
			if (!file.exists()) {
				Util.showToast(activity, "数据未完成传输，不能查看");
			} else {
				videoIntent.setDataAndType(Uri.fromFile(file), "video/*");
				activity.startActivity(videoIntent);
			}
			break;
		case 0:
			// The path is checked for existence first, then handed to playVoice.
			String picPath = (String) message.obj;
			   
		    		
		    		File pic = new File(picPath);
		    		
		    		//判断文件是否存在
		    		if(!pic.exists())
		    		{
		    			Util.showToast(activity, "数据未完成传输，不能查看");
		    		}
		    		else
		    		{
		    			activity.playVoice((String) message.obj);
		    		}
			break;
		case 2:
			// The local picture is shown full size only if its file already exists.
			String netPath = (String) message.obj;
			
				File net = new File(netPath);
				
				if(!net.exists())
				{
					Util.showToast(activity, "数据未完成传输，不能查看");
				}
				else
				{
					activity.showBigPicture(netPath);
				}
			break;
		case 46:
			// Codes 46, 56, 44, 50, 48 and 42 only show a retry toast for the failed video, file
			// upload, voice, card, message or picture send.
			Util.showToast(activity, "视频发送失败，请稍候重试");
			break;
		case 56:
			Util.showToast(activity, "文件上传失败，请稍候重试");
			break;
		case 44:
			Util.showToast(activity, "语音发送失败，请稍候重试");
			break;
		case 50:
			Util.showToast(activity, "名片发送失败，请稍候重试");
			break;
		case 48:
			Util.showToast(activity, "消息发送失败，请稍候重试");
			break;
		case 42:
			Util.showToast(activity, "图片发送失败，请稍候重试");
			break;
		case 55:
			// obj is the UploadInfo: msgId finds the pending message and webUrl is the uploaded
			// address.
			UploadInfo info = (UploadInfo) message.obj;
			CommonMsg msg = activity.findGroupMsgById(info.msgId);

			if (msg.getUint32ContentType() == ContentType.CT_Picture) {

				PicMsgInfo.Builder picMsgInfo = PicMsgInfo.newBuilder();
				picMsgInfo.setStrPicUrl(info.webUrl);
				// The web URL serves as both the picture URL and the thumbnail URL.
				picMsgInfo.setStrThumbUrl(info.webUrl);
				// The original message id is passed along with the group send.
				LogicManager.getMessageManager().sendPicMsgToGroup(activity.groupCombine.getGroupId(), picMsgInfo.build(), activity.uiHandler, true, info.msgId);

				File oldFile = new File(msg.getMsgPicMsg().getStrPicUrl());
				// The local file is copied into the app's external files folder under a name
				// derived from the web URL by getLocalName, creating the folder first; a failed
				// copy is only logged and does not undo the send.
				File newFolder = new File(Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/");

				if ( !newFolder.exists() ) {
					newFolder.mkdirs();
				}

				try {
					FileUtil.copyFile(oldFile, newFolder, FileHandler.getLocalName(info.webUrl));
				} catch (Exception ex) {
					Log.i("msglist", "copy exception");
				}
			} else if (msg.getUint32ContentType() == ContentType.CT_Video) {

				// Video follows the same steps as pictures, without a thumbnail URL.
				VideoMsgInfo.Builder videoMsgInfo = VideoMsgInfo.newBuilder();
				videoMsgInfo.setStrVideoUrl(info.webUrl);
				LogicManager.getMessageManager().sendVideoMsgToGroup(activity.groupCombine.getGroupId(), videoMsgInfo.build(), activity.uiHandler, true, info.msgId);

				File oldFile = new File(msg.getMsgVideoMsg().getStrVideoUrl());
				File newFolder = new File(Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/");

				if ( !newFolder.exists() ) {
					newFolder.mkdirs();
				}

				try {
					FileUtil.copyFile(oldFile, newFolder, FileHandler.getLocalName(info.webUrl));
				} catch (Exception ex) {
					Log.i("msglist", "copy exception");
				}
			} else if (msg.getUint32ContentType() == ContentType.CT_Voice) {
				// Voice follows the same steps, plus logging the local voice path before the copy.
				VoiceMsgInfo.Builder voiceMsgInfo = VoiceMsgInfo.newBuilder();
				voiceMsgInfo.setStrVoiceUrl(info.webUrl);
				LogicManager.getMessageManager().sendVoiceMsgToGroup(activity.groupCombine.getGroupId(), voiceMsgInfo.build(), activity.uiHandler, true, info.msgId);

				File oldFile = new File(msg.getMsgVoiceMsg().getStrVoiceUrl());
				Log.i("msglist", msg.getMsgVoiceMsg().getStrVoiceUrl());
				File newFolder = new File(Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/");

				if ( !newFolder.exists() ) {
					newFolder.mkdirs();
				}

				try {
					FileUtil.copyFile(oldFile, newFolder, FileHandler.getLocalName(info.webUrl));
				} catch (Exception ex) {
					Log.i("msglist", "copy exception");
				}
			}

			break;
		}
	}
}
