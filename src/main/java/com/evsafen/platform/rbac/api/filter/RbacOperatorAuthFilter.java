/*
 * Checks operators, taking the user code from OperatorContext; with no operator the code is empty,
 * which the base filter denies.
 */
package com.evsafen.platform.rbac.api.filter;

import com.evsafen.cvs.usercenter.api.model.vo.OperatorContext;
import com.evsafen.cvs.usercenter.api.model.vo.OperatorInfo;

import java.util.Optional;

public class RbacOperatorAuthFilter extends AbsRbacAuthFilter {
    @Override
    protected String getUid() {
        return Optional.ofNullable(OperatorContext.getOperatorInfo()).map(OperatorInfo::getUid).orElse("");
    }
}
