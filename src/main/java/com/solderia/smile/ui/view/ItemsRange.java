package com.solderia.smile.ui.view;

/** Range of item indices given by a start and a length. */
public class ItemsRange {
	/** Start value. */
	private int start;
	/** Length value. */
	private int length;

	/** Creates an empty range starting at 0. */
	public ItemsRange() {
		this(0, 0);
	}

	/**
	 * Creates a range of the given length beginning at start.
	 * 
	 * @param start
	 *            First index of the range.
	 * @param length
	 *            Number of indices in the range.
	 */
	public ItemsRange(final int start, final int length) {
		this.start = start;
		this.length = length;
	}

	/**
	 * Provide access to the start value.
	 * 
	 * @return Start value.
	 */
	public final int getStart() {
		return this.start;
	}

	/**
	 * Check if current range has provided index.
	 * 
	 * @param index
	 *            Index for checking.
	 * @return True if range contains index value, false - in other way.
	 */
	public final boolean contains(final int index) {
		// The end is inclusive: start 3 and length 2 give end 4, so only 3 and 4 are contained.
		return index >= this.start && index <= this.getEnd();
	}

	/**
	 * Get range end value.
	 * 
	 * @return Range end value.
	 */
	public final int getEnd() {
		// A length of 0 gives start minus one, so contains is false for every index.
		return this.start + this.length - 1;
	}

	/**
	 * Get length value.
	 * 
	 * @return Length value.
	 */
	public final int getLength() {
		return this.length;
	}

}
