/*
 * Turns a tapped emoji grid item into inline content in the shared send box. It decodes the
 * matching face drawable, wraps it in an ImageSpan, and lays that span over the face name with its
 * first and last characters removed, so the box shows the image while its text keeps the name.
 */
package com.solderia.smile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class EmojiClickListener implements AdapterView.OnItemClickListener {
	final GroupChatActivity activity;

	EmojiClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes the drawable at half its width and height.
		options.inSampleSize = 2;

		//加载图片
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.faceIds[position % activity.faceIds.length], options);
		ImageSpan imageSpan = new ImageSpan(activity, bitmap);
		// Dropping one character from each end leaves length minus 2 characters, e.g. "[abc]"
		// becomes "abc" (3 = 5 - 2), so the span below covers the whole string.
		SpannableString spannableString = new SpannableString(activity.faceNames[position].substring(1, activity.faceNames[position].length() - 1));
		spannableString.setSpan(imageSpan, 0, activity.faceNames[position].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//插入到EditText
		GroupChatActivity.sendEdit.append(spannableString);
		System.out.println("edit的内容 = " + spannableString);
	}
}
