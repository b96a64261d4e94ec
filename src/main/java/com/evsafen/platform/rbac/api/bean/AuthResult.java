/*
 * Serializable result of an access check: the decision plus the user's auth info, which the
 * filters store in RbacContext even when access is denied.
 */
package com.evsafen.platform.rbac.api.bean;

import java.io.Serializable;

public class AuthResult implements Serializable {

	private static final long serialVersionUID = 5987484504199904757L;
	private boolean authed;
    private RbacAuthInfo rbacAuthInfo;

    public boolean isAuthed() {
        return authed;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    public RbacAuthInfo getRbacAuthInfo() {
        return rbacAuthInfo;
    }

    public void setRbacAuthInfo(RbacAuthInfo rbacAuthInfo) {
        this.rbacAuthInfo = rbacAuthInfo;
    }
}
