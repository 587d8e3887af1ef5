/*
 * Holds no members besides a private constructor, which blocks instantiation.
 */
package com.telvira.edu.util;

public class MyDateUtils {

	private MyDateUtils(){}
}
