/*
 * A serializable type with no fields of its own; only its version id is fixed.
 */
package com.evsafen.platform.rbac.api.bean;

import java.io.Serializable;

/**
 * A user's role assignment, passed to and returned by RbacRemote.
 */
public class RbacUserInfo implements Serializable {

    private static final long serialVersionUID = 3068741320962545173L;
}
