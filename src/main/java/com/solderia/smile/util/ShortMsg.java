/*
 * Holds an SMS template's code, name and text, and turns the name and text into ContentValues for
 * a database row.
 */
package com.solderia.smile.util;

import android.content.ContentValues;

import java.io.Serializable;

/**
 *  短信模板
 */
public class ShortMsg implements Serializable{
	public Integer shortCode; //短信编号
	public String shortName; //短信名字
	public String shortValue; //短信内容
	
	public final ContentValues toContentValues() {
		// shortCode is not put into the values, so the row's code is not set from this object.
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("shortname", this.shortName); 
		localContentValues.put("shortvalue", this.shortValue);
		return localContentValues;
	}
	
}
