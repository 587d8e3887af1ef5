/*
 * Holds a list of Homework2 records in its single field, data.
 */
package com.telvira.edu.bean;

import java.util.List;

public class HomeworkList {
	
	
	public List<Homework2> data;

}
