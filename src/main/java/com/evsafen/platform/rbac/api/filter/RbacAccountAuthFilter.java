/*
 * Checks account-center users, reading the user code from AccountContext and also passing the
 * account's UserType code. It overrides the request-level auth to call the four-argument authUser
 * directly, so the three-argument auth hook is not used here. Exclusions, denial on an empty code
 * and storing the result in RbacContext work as in the base filter.
 */
package com.evsafen.platform.rbac.api.filter;

import com.evsafen.cvs.usercenter.api.model.vo.AccountContext;
import com.evsafen.platform.rbac.api.RbacContext;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.UserType;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * 账号中心鉴权接口
 */
public class RbacAccountAuthFilter extends AbsRbacAuthFilter {

    @Override
    protected String getUid() {
        return AccountContext.getUid();
    }

    /**
     * Operator is tested first, so an account reporting both kinds counts as OPERATOR; neither
     * gives NONE (0).
     */
    private int getUserType() {
        return AccountContext.isOperator() ? UserType.OPERATOR : AccountContext.isThirdParty() ? UserType.THIRD_PARTY : UserType.NONE;
    }

    @Override
    protected boolean auth(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException {
        String requestURI = httpServletRequest.getRequestURI();
        if (isExcludeUri(requestURI)) {
            return true;
        }
        String usercode = getUid();
        if (StringUtils.isEmpty(usercode)) {
            logger.warn("没有usercode. 鉴权失败");
            return false;
        }
        AuthResult result = authService.authUser(usercode, getUserType(), requestURI, source);
        if (!result.isAuthed()) {
            logger.warn("usercode : {}, source: {}, requestUri: {}. 校验权限失败", usercode, source, requestURI);
        }
        RbacContext.setUserInfo(result.getRbacAuthInfo());
        return result.isAuthed();
    }
}
