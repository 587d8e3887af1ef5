package com.solderia.utils;

import java.io.File;

public class FileUtil {

	public static void makeDirs(String dir) {
		new File(dir).mkdirs();
	}

	public static void createDirs(String dir) {
		makeDirs(dir);
	}
}
