/*
 * Sends the homework as published (status 1) on a background thread, building the same multipart
 * request as the draft upload. It then posts 0 on success or -200 on failure to the activity's
 * handler and sets submitted. Unlike the draft upload, a blank title is sent as it is.
 */
package com.telvira.edu;

import android.os.Looper;

import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.net.FormFile;
import com.telvira.edu.net.SocketHttpRequester;
import com.telvira.edu.util.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于发送作业的线程
 */
final class SendHomeworkThread extends Thread {

    final NewHomeworkActivity activity;

    SendHomeworkThread(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Prepares a Looper for this thread so code that needs one can run; Looper.loop is not
        // called here.
        Looper.prepare();

        Map<String, String> params = new HashMap<String, String>();
        params.put("teacherCode", activity.teacherCode);
        params.put("title", activity.homework.title);
        params.put("content", activity.homework.content);
        params.put("status", "1"); // 作业状态-0：未发送，1：已发送
        params.put("classCodes", activity.homework.classes); // 通过逗号分隔

        HomeworkImage image;
        FormFile[] files = null;
        FormFile audioFile = null;

        // The recording goes in only when audio_name has non-whitespace text, and its file is read
        // from audio_sd_path.
        if (activity.homework.audio_name != null && activity.homework.audio_name.trim().length() > 0) {

            File audio = new File(activity.homework.audio_sd_path);
            audioFile = new FormFile(activity.homework.audio_name, audio, "file", "audio/amr");
        }

        List<HomeworkImage> imageFiles = activity.homework.images;

        boolean hasAudio = audioFile != null;

        if (imageFiles != null && imageFiles.size() > 0) {

            // 需要发送的文件的数量
            int total = imageFiles.size() + (hasAudio ? 1 : 0);
            // Audio takes slot 0 and shifts the images up one: with one image and audio, total is
            // 2, audio at 0, image at 1. Without audio, the first image overwrites the null put in
            // slot 0.
            files = new FormFile[total];
            files[0] = audioFile;

            for (int i = 0; i < imageFiles.size(); i++) {

                image = imageFiles.get(i);
                File file = new File(image.path);
                FormFile formFile = new FormFile(image.name + ".jpg", file, "file", "image/*");
                files[i + (hasAudio ? 1 : 0)] = formFile;
            }

        } else {

            // No images and no audio leave files null.
            if (hasAudio) {

                files = new FormFile[]{audioFile};
            }
        }

        try {

            boolean sendSuccess = SocketHttpRequester.post(Constant.SEND_HOMEWORK_URL, params, files);
            if (sendSuccess) {

                // Success sends 0 and failure -200; an exception is treated as a failure.
                activity.handler.sendEmptyMessage(0);
                activity.submitted = true;

            } else {

                activity.handler.sendEmptyMessage(-200);
                activity.submitted = false;
            }

        } catch (Exception e) {

            e.printStackTrace();
            activity.handler.sendEmptyMessage(-200);
            activity.submitted = false;
        }
    }
}
