/*
 * Deprecated string names of application sources; interface fields are implicitly public static
 * final, so these are constants even without final.
 */
package com.evsafen.platform.rbac.api.bean;

@Deprecated
public interface AppSource {
    public static String STAFF = "staff";
    public static String OPERATOR = "operator";
    public static String GOLDEN_SHOP = "GOLDEN_SHOP";
    public static String RBAC = "RBAC";
    public static String GOLDEN_SHOP_APP = "GOLDEN_SHOP_APP";
    public static String ERP = "ERP";
    public static String PPAPP = "ppapp";

}
