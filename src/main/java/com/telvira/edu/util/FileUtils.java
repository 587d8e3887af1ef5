/*
 * Static helpers on file paths: delete a file if it is present, report its size, and take the name
 * after the last separator.
 */
package com.telvira.edu.util;

import android.util.Log;

import java.io.File;

public class FileUtils {

	private FileUtils(){
		
	}
	
	/**
	 * 删除指定文件路径的文件
	 */
	public static void delete(String filePath){
		if(filePath != null){
			final File file= new File(filePath);
			if(file.exists()){
				file.delete();
			}else{
				Log.i("TAG", "删除失败，文件不存在");
			}
		}
	}
	
	/**
	 * 根据指定文件路径获取文件大小
	 */
	public static long getFileSize(String filePath){
		// Returns 0 for a null path or a missing file.
		long fileSize = 0L;
		if(filePath != null){
			final File file= new File(filePath);
			if(file.exists()){
				fileSize =  file.length();
			}
		}
		return fileSize;
	}
	
	/**
	 * 通过路径截取文件的名称
	 * @param path
	 * @return
	 */
	public static String getFileName(String path) {
		// Has no null check; a path with no separator yields the whole string, since lastIndexOf
		// gives -1 and the start becomes 0.
		String fileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
		Log.i("TAG", "文件名称："+fileName);
		return fileName;
	}
}
