package com.evsafen.cvs.usercenter.api.model.vo;

/**
 * Stand-in for the user center's sign-in: the third-party account signed in on the request thread.
 */
public class ThirdPartyAccountContext {
    private static final ThreadLocal<ThirdPartyAccount> ACCOUNT = new ThreadLocal<>();

    public static ThirdPartyAccount getThirdPartyAccount() {
        return ACCOUNT.get();
    }

    public static void setThirdPartyAccount(ThirdPartyAccount account) {
        ACCOUNT.set(account);
    }
}
