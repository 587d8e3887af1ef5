/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.midavel.appdemo;

public class Homework{
	

	
	
}
