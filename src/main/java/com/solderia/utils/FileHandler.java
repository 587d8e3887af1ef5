package com.solderia.utils;

import com.telvira.edu.util.FileUtils;

import java.util.Locale;

public class FileHandler {

	public static String getFileName(String path) {
		return FileUtils.getFileName(path);
	}

	public static String toFileName(String path) {
		return getFileName(path);
	}

	public static String getLocalName(String path) {
		return getFileName(path);
	}

	public static String getUploadName(String path) {
		return getFileName(path);
	}

	public static String getSuffix(String path) {
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
	}

	public static String getFileSuffix(String path) {
		return getSuffix(path);
	}

	public static String getExtension(String path) {
		return getSuffix(path);
	}
}
