package com.FenbeNix.AnimationCore.scene;

import android.os.Message;
import android.widget.ImageView;

import com.FenbeNix.AnimationCore.ui.DelayedMessageThread;
import com.FenbeNix.AnimationCore.ui.SceneRenderer;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AnimationUtil {
	private static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	
	/**
	 * Returns the distance between two images, or -1 when it exceeds the given
	 * percentage of the first image's height plus width.
	 */
	public static float measureOffset(ImageView obj1, ImageView obj2, int factor) {
		float offset = Math.abs((obj2.getTop() - obj1.getTop()))
				+ Math.abs(obj2.getLeft() - obj1.getLeft());
		if (offset > (float) (obj1.getHeight() + obj1.getWidth()) * factor / 100) {
			return -1;
		}
		return offset;
	}
	
	public static long secondsBetween(Date d1, Date d2) {
		return (d1.getTime() - d2.getTime()) / 1000;
	}

	public static String formatDuration(int ms) {
		int second = ms / 1000;
		int minute = second / 60;
		second = second % 60;
		return String.format("%02d:%02d", minute % 60, second);
	}
	
	public static String formatDate(Date d) {
		return formatter.format(d);
	}

	/**
	 * Copies src to dest; in the first block the first 200 bytes are shifted by 2
	 * and the bytes at each key offset are swapped with their successor.
	 */
	public static void scrambleFile(String src, String dest,
			ArrayList<Integer> keys) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(src));
		FileOutputStream out = new FileOutputStream(dest);

		int tag = 1;
		int bytesNum = 0;
		byte[] buffer = new byte[1024];
		while ((bytesNum = in.read(buffer)) != -1) {
			if (tag == 1 && buffer.length > 500) {
				for (int i = 0; i < 200; i++) {
					buffer[i] = (byte) (buffer[i] + 2);
				}
				for (int k = 0; k < keys.size(); k++) {
					byte tempByte = buffer[keys.get(k)];
					buffer[keys.get(k)] = buffer[keys.get(k) + 1];
					buffer[keys.get(k) + 1] = tempByte;
				}

				tag = 0;
			}
			out.write(buffer, 0, bytesNum);
		}
		out.close();
		in.close();
	}

	/**
	 * Randomly swaps each element from start up to len with an element in that range.
	 */
	public static void shuffleRange(List<Integer> array, int start,
			int len) {
		int b, tmp, a = start;

		while (a < len) {
			b = (int) (Math.random() * (len + 1 - a) + a);
			tmp = array.get(a);
			array.set(a, array.get(b));
			array.set(b, tmp);
			a++;
		}
	}
	
	/**
	 * Starts a delayed thread for each action with a delay, otherwise posts it at once.
	 */
	public static void startTasks(List<Action> actionList){
		if (actionList != null) {
			for (int i = 0; i < actionList.size(); i++) {
				int delay = actionList.get(i).getDelay();
				if (delay > 0) {
					DelayedMessageThread temp_timer = new DelayedMessageThread(
							delay, actionList.get(i));
					AppState.getInstance().taskQueue.add(temp_timer);
					temp_timer.start();
				} else {
					Message msg = SceneRenderer.buildMessage(actionList.get(i));
					AppState.getInstance().uiHandler.sendMessage(msg);
				}
			}
		}
	}
}
