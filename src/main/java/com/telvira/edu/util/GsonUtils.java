/*
 * Converts a JSON string to an instance of the given class, using a new Gson on each call.
 */
package com.telvira.edu.util;

import com.google.gson.Gson;

public class GsonUtils {

	private GsonUtils(){}
	
	/**
	 * 将Json字符串转换为对应的JavaBean
	 */
	public static <T> T fromJson2(String json, Class<T> classOfT){
		Gson gson = new Gson();
		return gson.fromJson(json, classOfT);
	}
	
}
