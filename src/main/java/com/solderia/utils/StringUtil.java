package com.solderia.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isPhoneNumber(String s) {
		return s != null && s.matches("\\+?[0-9]{5,15}");
	}

	public static String toFileName(String url) {
		return FileHandler.getFileName(url);
	}

	// The password as it is sent: login, registration and password change all use this.
	public static String hashPassword(String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
