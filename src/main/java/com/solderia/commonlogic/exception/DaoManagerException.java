/*
 * Checked exception for DAO manager failures that carries a message and an underlying cause.
 */
package com.solderia.commonlogic.exception;

public class DaoManagerException extends BaseException{

	private static final long serialVersionUID = -539498737386185743L;

	public DaoManagerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
}
