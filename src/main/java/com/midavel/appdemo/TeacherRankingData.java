/*
 * Holds one ranking row: a name, an integer score and a time stored as text.
 */
package com.midavel.appdemo;

public class TeacherRankingData {
	public String name;
	public int score;
	public String time;
}
