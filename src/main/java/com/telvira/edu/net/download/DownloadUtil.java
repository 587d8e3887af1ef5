/*
 * Downloads a URL to external storage. download sends an HTTP POST and, on status 200, streams the
 * response body into a file under the app's files directory, named by getFileNameFromUrl. It
 * returns that file's path, or null when the status is not 200 or any step throws. Failures are
 * logged rather than propagated to the caller.
 */
package com.telvira.edu.net.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadUtil {

	private DownloadUtil(){}
	
	/**
	 * 下载指定URL到本地
	 * 
	 * @param urlString
	 * @return 下载文件保存在手机上的路径，失败时为null
	 */
	public static String download(String urlString) {
		try {
			// 创建Post请求
			HttpClient httpClient = new DefaultHttpClient();
			// The request is a POST with no body, not a GET.
			HttpPost httpPost = new HttpPost(urlString);

			// 获取Post请求后的结果
			HttpResponse response = httpClient.execute(httpPost);

			// 判断返回请求的状态码是否为200，若为200则下载成功
			if (response.getStatusLine().getStatusCode() == 200) {
				// 获取从服务器返回的数据流
				InputStream inputStream = response.getEntity().getContent();

				//创建将要保存下载数据的文件夹
				String path = Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.solderia.smile/files/";
				File saveDir = new File(path);
				//目录不存在时则创建
				if(!saveDir.exists()){
					saveDir.mkdirs();
				}
				
				// 创建一个以指定名称为文件名保存到指定路径
				String filename = path + File.separator + getFileNameFromUrl(urlString);
				
				File file = new File(filename);
				// 将网络资源写到本地文件
				try {
					// The nested finally blocks close the output file first and then the response
					// stream, even when a read or write throws.
					FileOutputStream outputStream = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int len = 0;
						// read returns -1 at end of stream, and each write covers only the len
						// bytes actually filled.
						while ((len = inputStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, len);
						}
					} finally {
						outputStream.close();
					}
				} finally {
					inputStream.close();
				}
				//下载成功后则返回下载文件保存在手机上的路径
				return filename;
			}
			//下载失败后则返回null
			return null;
		} catch (Exception e) {
			Log.i("TAG", "下载音频文件失败："+ e.getMessage());
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 * 从url中截取文件名
	 * @param url
	 * @return
	 */
	public static String getFileNameFromUrl(String url){
		if(url != null && url.trim().length() > 0){
			return url.substring(url.lastIndexOf(File.separator) + 1, url.length()-4);
		}
		return null;
	}
}
