/*
 * Checked exception base whose extra constructors append the given arguments to the message.
 */
package com.solderia.commonlogic.exception;

import java.util.Arrays;

public class BaseException extends Exception {

	private static final long serialVersionUID = -1842124024296535960L;
	
	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	/**
	 * With a cause, the message is the cause's message, a colon, the detail, "@" and the argument
	 * list; for example, cause "timeout", detail "load" and args (3, "x") give "timeout:load@[3,
	 * x]".
	 */
	public BaseException(String detailMessage, Throwable throwable, Object ... args) {
		super((throwable != null ? 
				new StringBuilder(String.valueOf(throwable.getMessage())).append(":").append(detailMessage) : 
						new StringBuilder(String.valueOf(detailMessage)))
						.append("@").append(Arrays.toString(args)).toString(), 
				throwable);
	}
	
	public BaseException(String detailMessage, Object ... args) {
		super(new StringBuilder(String.valueOf(detailMessage)).append("@").append(Arrays.toString(args)).toString());
	}
	
}
