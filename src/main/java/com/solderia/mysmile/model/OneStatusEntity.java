/*
 * Holds one date group for an expandable list: the formatted date label, the child entries shown
 * under it, and a flag that marks the first group in the list.
 */
package com.solderia.mysmile.model;

import java.util.List;

public class OneStatusEntity {
	private String date;
	/**
	 * May stay null until setEntries is called, so readers should set it before use.
	 */
	private List<TwoStatusEntity> entries;
	private boolean firstInDay;

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}


	public final void setEntries(List<TwoStatusEntity> entries) {
		this.entries = entries;
	}

	public final void setFirstInDay(boolean firstInDay) {
		this.firstInDay = firstInDay;
	}

	public final List<TwoStatusEntity> getEntries() {
		return entries;
	}

	public final boolean isFirstInDay() {
		return firstInDay;
	}

}
