/*
 * Holds an app id string constant and a mutable static default count that starts at five.
 */
package com.midavel.appdemo;

public class OralConfiguration {

	public static final String ICLOUD_APPID = "YOUR_APP_ID";
	
	public static int defaultCount = 5;
}
