package com.solderia.smile.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.solderia.smile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoticon codes (f000..f107) into images and http links into clickable spans.
 */
public class BiaoqingUtil {

	public static SpannableString linkifyUrls(String text, String urlRegex) {
		SpannableString ss = new SpannableString(text);
		addLinks(ss, urlRegex);
		return ss;
	}

	public static SpannableString findLinks(String text, String urlRegex) {
		return linkifyUrls(text, urlRegex);
	}

	public static SpannableString replaceEmoticonsAndLinks(Context context, String text, String emoRegex, String urlRegex) {
		SpannableString ss = new SpannableString(text);
		addEmoticons(context, ss, emoRegex);
		addLinks(ss, urlRegex);
		return ss;
	}

	public static SpannableString convertStringTOImage(Context context, String text, String emoRegex) {
		SpannableString ss = new SpannableString(text);
		addEmoticons(context, ss, emoRegex);
		return ss;
	}

	public static SpannableString insertDefaultEmoticon(Context context, String text) {
		SpannableString ss = new SpannableString(text);
		Drawable drawable = context.getResources().getDrawable(R.drawable.play_audio);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		ss.setSpan(new ImageSpan(drawable), 0, text.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private static void addEmoticons(Context context, SpannableString ss, String emoRegex) {
		Matcher matcher = Pattern.compile(emoRegex).matcher(ss);
		while (matcher.find()) {
			int index = Integer.parseInt(matcher.group().substring(1));
			if (index < 0 || index >= Biaoqing.faceIds.length) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(Biaoqing.faceIds[index]);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ss.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private static void addLinks(SpannableString ss, String urlRegex) {
		Matcher matcher = Pattern.compile(urlRegex).matcher(ss);
		while (matcher.find()) {
			if (matcher.end() > matcher.start()) {
				ss.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
