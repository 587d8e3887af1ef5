/*
 * Serializable description of one image attached to a homework: its path, size and name.
 */
package com.telvira.edu.bean;

import java.io.Serializable;

public class HomeworkImage  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String path;
	
	public long size;
	
	public String name;
	
}
