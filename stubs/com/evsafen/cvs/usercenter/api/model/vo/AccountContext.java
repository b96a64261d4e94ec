package com.evsafen.cvs.usercenter.api.model.vo;

/**
 * Stand-in for the user center's sign-in: whoever is signed in on the request thread, operator
 * first.
 */
public class AccountContext {

    public static boolean isOperator() {
        return OperatorContext.getOperatorInfo() != null;
    }

    public static boolean isThirdParty() {
        return ThirdPartyAccountContext.getThirdPartyAccount() != null;
    }

    public static String getUid() {
        if (isOperator()) {
            return OperatorContext.getOperatorInfo().getUid();
        }
        return isThirdParty() ? ThirdPartyAccountContext.getThirdPartyAccount().getUid() : null;
    }
}
