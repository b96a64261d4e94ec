/*
 * Unchecked exception thrown by the filters' checkConfig when a required setting is missing;
 * doFilterInternal catches it, logs it and denies the request.
 */
package com.evsafen.platform.rbac.api.bean;

public class RbacAuthException extends RuntimeException {
	public RbacAuthException(String message) {
		super(message);
	}

	public RbacAuthException(String message, Throwable cause) {
		super(message, cause);
	}

	public RbacAuthException(Throwable cause) {
		super(cause);
	}

	protected RbacAuthException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
