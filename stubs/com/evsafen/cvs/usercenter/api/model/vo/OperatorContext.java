package com.evsafen.cvs.usercenter.api.model.vo;

/**
 * Stand-in for the user center's sign-in: the operator signed in on the request thread.
 */
public class OperatorContext {
    private static final ThreadLocal<OperatorInfo> OPERATOR = new ThreadLocal<>();

    public static OperatorInfo getOperatorInfo() {
        return OPERATOR.get();
    }

    public static void setOperatorInfo(OperatorInfo operatorInfo) {
        OPERATOR.set(operatorInfo);
    }
}
