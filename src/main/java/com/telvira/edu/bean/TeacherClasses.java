/*
 * Holds a message string and a list of SchoolClass entries.
 */
package com.telvira.edu.bean;

import java.util.List;

public class TeacherClasses {
	
	public String msg;
	public List<SchoolClass> data;

}
