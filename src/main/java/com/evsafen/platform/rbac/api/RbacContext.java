/*
 * Holds the current thread's RBAC user, which the auth filters set and then clear after each
 * request.
 */
package com.evsafen.platform.rbac.api;

import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;

public class RbacContext {
    private static ThreadLocal<RbacAuthInfo> userInfoThreadLocal = new ThreadLocal<>();

    public static void setUserInfo(RbacAuthInfo userInfo) {
        userInfoThreadLocal.set(userInfo);
    }

    public static RbacAuthInfo getCurrentUser() {
        return userInfoThreadLocal.get();
    }

    /**
     * Throws NullPointerException when no user is set on this thread.
     */
    public static String getCurrentUsercode() {
        return userInfoThreadLocal.get().getUsercode();
    }
}
