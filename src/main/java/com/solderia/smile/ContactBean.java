/*
 * Holds a contact's name and phone, readable through final getters.
 */
package com.solderia.smile;

public class ContactBean {//通讯录bean
	private String name;
	private String phone;
	private int position = 0;
	
	public final String getName() {
		return name;
	}
	public final String getPhone() {
		return phone;
	}
}
