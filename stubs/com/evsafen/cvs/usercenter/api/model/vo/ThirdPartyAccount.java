package com.evsafen.cvs.usercenter.api.model.vo;

/**
 * Stand-in for the user center's sign-in: a signed-in third-party account.
 */
public class ThirdPartyAccount {
    private final String uid;

    public ThirdPartyAccount(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
