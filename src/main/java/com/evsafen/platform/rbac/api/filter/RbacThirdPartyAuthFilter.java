/*
 * Checks third-party accounts through RbacRemote, taking the user code from
 * ThirdPartyAccountContext; a missing account yields an empty code, which the base filter denies.
 */
package com.evsafen.platform.rbac.api.filter;

import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccount;
import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccountContext;

import java.util.Optional;

/**
 * 三方账号权限拦截
 *
 */
public class RbacThirdPartyAuthFilter extends AbsRbacAuthFilter {
    @Override
    protected String getUid() {
        return Optional.ofNullable(ThirdPartyAccountContext.getThirdPartyAccount()).map(ThirdPartyAccount::getUid).orElse("");
    }

}
