/*
 * Pairs a class code with its display name, both as plain strings.
 */
package com.telvira.edu.bean;

public class SchoolClass {

	public String classCode;
	public String className;
	
}
