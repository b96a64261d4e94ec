/*
 * Integer user-kind codes passed to RbacRemote's four-argument authUser.
 */
package com.evsafen.platform.rbac.api.bean;

public interface UserType {

    //无类型
    int NONE = 0;

    //操作员
    int OPERATOR = 1;

    //三方账号
    int THIRD_PARTY = 2;
}
