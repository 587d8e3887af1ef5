/*
 * Dispatches clicks posted by the chat history row listeners, keyed by message.what: 0 for a voice
 * file, 2 for an image, 4 for a user id and 6 for a video. The file codes carry a path in
 * message.obj and first check that the file exists. A missing file gets a toast instead of being
 * opened. Code 4 carries a Long and opens the user details screen.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solderia.utils.Util;

import java.io.File;

final class ChatHistoryHandler extends Handler {
    final ChatMsgHistoryActivity activity;

    ChatHistoryHandler(ChatMsgHistoryActivity chatMsgHistoryActivity) {
        this.activity = chatMsgHistoryActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                String file = (String) message.obj;
                // The same existence check guards the image and video branches, so a file that is
                // absent locally is never passed on.
                if (!new File(file).exists()) {
                    Util.showToast(this.activity, "数据未完成传输，不能查看");
                    break;
                }
                ChatMsgHistoryActivity.playVoice(this.activity, (String) message.obj);
                break;
            }
            case 2: {
                String img = (String) message.obj;
                if (!new File(img).exists()) {
                    Util.showToast(this.activity, "数据未完成传输，不能查看");
                    break;
                }
                ChatMsgHistoryActivity.showImage(this.activity, img);
                break;
            }
            case 4: {
                Intent intent = new Intent(this.activity, UserDetailsActivity.class);
                // The Long id is stored under the single_chat_nickname key, so the receiving
                // screen reads a long extra under that key.
                intent.putExtra("single_chat_nickname", (Long) message.obj);
                this.activity.startActivity(intent);
                break;
            }
            case 6: {
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                File videoFile = new File((String) message.obj);
                if (!videoFile.exists()) {
                    Util.showToast(this.activity, "数据未完成传输，不能查看");
                    break;
                }
                viewIntent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                this.activity.startActivity(viewIntent);
                break;
            }
            // Codes other than 0, 2, 4 and 6 are ignored.
            default:
                break;
        }
    }
}
