/*
 * Grid item handler that turns a tapped emoji into an inline image appended to the chat input
 * field.
 */
package com.solderia.smile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final SingleChatActivity chatActivity;
	EmojiItemClickListener(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int p, long paramLong) {
		BitmapFactory.Options options =new BitmapFactory.Options();
		// A sample size of 2 decodes the drawable at half width and half height, a quarter of the
		// pixels.
		options.inSampleSize = 2;
		// The modulo keeps the resource index inside emojiResIds even when the position is past
		// its end, while emojiTexts is indexed by the position directly.
		Bitmap bitmap = BitmapFactory.decodeResource(chatActivity.getResources(), chatActivity.emojiResIds[p % chatActivity.emojiResIds.length], options);
		ImageSpan imageSpan = new ImageSpan(chatActivity, bitmap);
		// the emoji text without its enclosing brackets is replaced by the image
		SpannableString spannableString = new SpannableString(chatActivity.emojiTexts[p].substring(1, chatActivity.emojiTexts[p].length() - 1));
		// The span covers the whole shortened text: for a five-character text like [abc] the
		// string is abc and the span runs from 0 to 3; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
		spannableString.setSpan(imageSpan, 0, chatActivity.emojiTexts[p].length() - 2, 33);
		SingleChatActivity.inputEditText.append(spannableString);
	}
}
