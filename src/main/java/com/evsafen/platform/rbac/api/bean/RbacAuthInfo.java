/*
 * Holds only the usercode of the user a check concerned; the filter example and tests read it back
 * through RbacContext.getCurrentUser and getUsercode.
 */
package com.evsafen.platform.rbac.api.bean;

import java.io.Serializable;

/**
 * The user that an authorization check was made for. Serializable because it travels inside
 * AuthResult across the remote RbacRemote boundary.
 */
public class RbacAuthInfo implements Serializable {

    private static final long serialVersionUID = -2467018823451263175L;
    private String usercode;

    public RbacAuthInfo(String usercode) {
        this.usercode = usercode;
    }

    public String getUsercode() {
        return usercode;
    }
}
