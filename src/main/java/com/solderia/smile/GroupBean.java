/*
 * Holds one group name, readable through a final getter.
 */
package com.solderia.smile;

public class GroupBean {//分组bean
	private String name;
	
	public final String getName() {
		return name;
	}
}
