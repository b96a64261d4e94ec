/*
 * Serializable role record carrying id, name, code, application source and a nullable matched
 * flag, returned by RbacRemote's role queries either as a list or paged.
 */
package com.evsafen.platform.rbac.api.bean;

import java.io.Serializable;

public class RbacRoleInfo implements Serializable{

    private static final long serialVersionUID = 4111016849581417834L;
    /**
     * Integer ids, the same type RbacRemote.queryUserByRole takes to look up users by role.
     */
    private Integer roleId;

    private String roleName;

    private String appSource;

    private String roleCode;

    /**
     * A Boolean wrapper, so unlike a primitive it stays null when never set.
     */
    private Boolean matched;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Boolean getMatched() {
        return matched;
    }

    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    public String getAppSource() {
        return appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    
}
