/*
 * Sorts NotificationActivity.NotificationData items in descending order of the string form of
 * their time field.
 */
package com.solderia.smile.util;

import com.solderia.smile.NotificationActivity;

import java.util.Comparator;

public class DateComparator implements Comparator
{	
	public int compare(Object object1, Object object2)
	{
		NotificationActivity.NotificationData data1 = (NotificationActivity.NotificationData) object1;
		NotificationActivity.NotificationData data2 = (NotificationActivity.NotificationData) object2; 
		String object = data1.time + "";
		String ob = data2.time +"";
		// Arguments are swapped, so the order is reversed. Because strings compare character by
		// character, "9" comes before "10" ('9' is greater than '1'); the result follows numeric
		// order only when the times have the same number of digits.
		return ob.compareTo(object);
	}
}
