/*
 * Uploads the homework as an unsent draft (status 0) on a background thread, reading everything
 * through the listener's activity. It fills a blank title with a default, builds the text fields
 * and attaches the recording and images as multipart files. It then posts 101 on success or -200
 * on failure to the activity's handler and sets submitted to match.
 */
package com.telvira.edu;

import android.os.Looper;

import com.solderia.utils.StringUtil;
import com.solderia.utils.Util;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.net.FormFile;
import com.telvira.edu.net.SocketHttpRequester;
import com.telvira.edu.util.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存作业的upLoad线程
 */
final class SaveHomeworkUploadThread extends Thread {

    final SaveHomeworkClickListener owner;

    SaveHomeworkUploadThread(SaveHomeworkClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        // Gives this thread a Looper so code here that needs one, such as creating a Handler, can
        // run; Looper.loop is not called here.
        Looper.prepare();

        Map<String, String> params = new HashMap<String, String>();
        if (StringUtil.isEmpty(owner.activity.homework.title)) {

            // 标题为空时使用默认标题
            owner.activity.homework.title = Util.getDefaultTitle();
        }

        params.put("teacherCode", owner.activity.teacherCode);
        params.put("title", owner.activity.homework.title);
        params.put("content", owner.activity.homework.content);
        params.put("status", "0"); // 作业状态-0：未发送，1：已发送
        params.put("classCodes", owner.activity.homework.classes); // 通过逗号分隔

        HomeworkImage image;
        FormFile[] files = null;
        FormFile audioFile = null;

        // Audio is attached only when audio_name holds non-whitespace text, which
        // DeleteRecordingClickListener clears.
        if (owner.activity.homework.audio_name != null && owner.activity.homework.audio_name.trim().length() > 0) {

            File audio = new File(owner.activity.homework.audio_sd_path);
            audioFile = new FormFile(owner.activity.homework.audio_name, audio, "file", "audio/amr");
        }

        List<HomeworkImage> imageFiles = owner.activity.homework.images;

        boolean hasAudio = audioFile != null;

        if (imageFiles != null && imageFiles.size() > 0) {

            // 需要发送的文件的数量
            int total = imageFiles.size() + (hasAudio ? 1 : 0);
            // With audio, the recording fills slot 0 and the images start at 1: two images give
            // total 3, audio at 0, images at 1 and 2. Without audio, slot 0 briefly holds null and
            // the first image then overwrites it.
            files = new FormFile[total];
            files[0] = audioFile;

            for (int i = 0; i < imageFiles.size(); i++) {

                image = imageFiles.get(i);
                File file = new File(image.path);
                FormFile formFile = new FormFile(image.name + ".jpg", file, "file", "image/*");
                files[i + (hasAudio ? 1 : 0)] = formFile;
            }

        } else {

            // With neither images nor audio, files stays null.
            if (hasAudio) {

                files = new FormFile[]{audioFile};
            }
        }

        try {

            boolean sendSuccess = SocketHttpRequester.post(Constant.SEND_HOMEWORK_URL, params, files);

            if (sendSuccess) {

                owner.activity.handler.sendEmptyMessage(101);
                owner.activity.submitted = true;

            } else {

                owner.activity.handler.sendEmptyMessage(-200);
                owner.activity.submitted = false;
            }

        } catch (Exception e) {

            // An exception is printed and reported as a failure, so the progress dialog is told.
            e.printStackTrace();
            owner.activity.handler.sendEmptyMessage(-200);
            owner.activity.submitted = false;
        }
    }
}
