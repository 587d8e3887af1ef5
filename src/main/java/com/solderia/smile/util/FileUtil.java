/*
 * Static file helpers. copyFile copies one file into a folder through NIO channels and returns its
 * size, -1 for invalid arguments or 0 on an I/O error. saveBitmap writes a bitmap as a quality-100
 * JPEG named after the current time in milliseconds, then recycles the bitmap.
 */
package com.solderia.smile.util;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * @description 文件操作工具类
 */
public class FileUtil {
	/**
	 * 复制单个文件
	 * 
	 * @param source
	 *            待复制的文件
	 * @param destFoldel
	 *            目标文件夹
	 * @param destFileName
	 *            目标文件名称
	 * @return 复制的字节数，参数无效时为 -1，出错时为 0
	 */
	public static long copyFile(File source, File destFoldel,
			String destFileName) {
		// The value stays -1 only when one of the three checks below fails, and each failure just
		// prints a message.
		long ret = -1;

		if (!source.exists()) {
			System.out.println("源文件不存在");
		} else if (!destFoldel.exists()) {
			System.out.println("目标目录不存在");
		} else if (destFileName == null) {
			System.out.println("文件名为null");
		} else {
			FileChannel srcChannel = null;
			FileChannel dstChannel = null;
			try {
				srcChannel = new FileInputStream(source).getChannel();
				dstChannel = new FileOutputStream(new File(
						destFoldel, destFileName)).getChannel();
				// The count returned is the source size read before the transfer, not the number
				// that transferTo reports.
				ret = srcChannel.size();
				srcChannel.transferTo(0, srcChannel.size(), dstChannel);
				srcChannel.close();
				dstChannel.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			} finally {
				// On success the channels were already closed in the try block, and closing them
				// again has no effect. After an exception, this is where they get closed.
				closeQuietly(srcChannel);
				closeQuietly(dstChannel);
			}

		}

		return ret;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存bitmap对象到指定路径
	 * 
	 * @param bitmap
	 * @param filePath
	 * @return 图片保存的路径，关闭文件出错时为 null
	 */
	public static String saveBitmap(Bitmap bitmap, String filePath) {
		// 生成唯一的图片名称
		String name = String.valueOf(System.currentTimeMillis()) + ".jpg";
		FileOutputStream fos = null;
		// 生成图片保存的路径
		String imagePath = filePath + "/" + name;
		try {
			fos = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				// The bitmap is recycled whether or not the write succeeded, so callers must not
				// use it after this call.
				bitmap.recycle();
				System.gc();
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed flush or close gives null even though the JPEG may already be on disk.
				// A directory that does not exist still returns the path.
				return null;
			}
		}
		return imagePath;
	}
}
