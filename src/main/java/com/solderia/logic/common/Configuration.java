/*
 * Holds app-wide settings read from JVM system properties at class load: the app variant code and
 * the server mode behind getPostUrl. The static block maps smile.app.version through
 * APPVERSION.getVersionCode, and the three version checks compare APP_VERSION with that same
 * mapping. A name matching no enum constant makes class loading fail.
 */
package com.solderia.logic.common;

import com.solderia.foundation.net.NetworkService;

public class Configuration {
	public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
	public static final int APP_VERSION;// 1，家长版本；2，学生版本；3，老师版本
	public static final String PROTO_VERSION = "1";// 协议版本
	public static enum APPVERSION{
		PARENT,STUDENT,TEACHER;
		public static int getVersionCode(APPVERSION appVersion){
			int appVersionCode = 1;
			switch (appVersion) {
			case PARENT:appVersionCode=1;
				break;
			case STUDENT:appVersionCode=2;
				break;
			case TEACHER:appVersionCode=3;
				break;
			default:
				break;
			}
			return appVersionCode;
		}
	}
	
	/**
	 * Integer.getInteger yields 0 when the property is missing or is not an integer.
	 */
	private static int serverMode = Integer.getInteger("smile.server.mode", 0);// 服务器地址模式，0正常模式 ；1时 服务器地址为 NetworkService.HOST:8044

	static {
		// Blank final: assigned exactly once here, from the build variant setting smile.app.version; PARENT when unset.
		APP_VERSION=APPVERSION.getVersionCode(APPVERSION.valueOf(System.getProperty("smile.app.version", "PARENT")));
	}

	public static final String getPostUrl() {
		String serverUrl = "http://www.school-app.example/";
		// Only mode 1 changes the URL, to the NetworkService host on port 8044; 0 and every other
		// value keep the default.
		switch (serverMode) {
		case 1:
			serverUrl = "http://" + NetworkService.HOST + ":8044/school/";
			break;
		case 0:
			serverUrl = "http://www.school-app.example/";
		default:
			break;
		}
		return serverUrl;
	}

	/**
	 * 是否是家长版本
	 * 
	 * @return
	 */
	public static final boolean isParVer() {
		return APP_VERSION == APPVERSION.getVersionCode(APPVERSION.PARENT);
	}

	/**
	 * 是否是学生版本
	 * 
	 * @return
	 */
	public static final boolean isStuVer() {
		return APP_VERSION == APPVERSION.getVersionCode(APPVERSION.STUDENT);
	}

	/**
	 * 是否是老师版本
	 * 
	 * @return
	 */
	public static final boolean isTechVer() {
		return APP_VERSION == APPVERSION.getVersionCode(APPVERSION.TEACHER);
	}
}
