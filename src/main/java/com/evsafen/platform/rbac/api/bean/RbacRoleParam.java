/*
 * A serializable type with no fields of its own, so it carries no query values yet.
 */
package com.evsafen.platform.rbac.api.bean;

import java.io.Serializable;

/**
 * Query parameters of RbacRemote.queryRoleInfoByParam.
 */
public class RbacRoleParam implements Serializable {

    private static final long serialVersionUID = -5810493716245887021L;
}
