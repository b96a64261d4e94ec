package com.evsafen.cvs.usercenter.api.model.vo;

/**
 * Stand-in for the user center's sign-in: a signed-in operator.
 */
public class OperatorInfo {
    private final String uid;

    public OperatorInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
