/*
 * Declares an empty Serializable class that has no fields of its own.
 */
package com.midavel.appdemo;

import java.io.Serializable;

public class TeacherHomeWorkItem implements Serializable {
	
}
