/*
 * Tests the operator, third-party and account filters against an in-memory RbacRemote, signing
 * users in through the user center's thread-bound contexts. Each check sends one GET through
 * passes, which records whether the chain was reached and which RbacContext user the code behind
 * it saw. The anonymous service subclass also records the user type each authUser call carries.
 * signOut clears both contexts after every test, since they stay on the test thread.
 */
package com.evsafen.platform.rbac.api.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evsafen.cvs.usercenter.api.model.vo.OperatorContext;
import com.evsafen.cvs.usercenter.api.model.vo.OperatorInfo;
import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccount;
import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccountContext;
import com.evsafen.platform.rbac.api.RbacContext;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;
import com.evsafen.platform.rbac.api.bean.UserType;
import com.evsafen.platform.rbac.server.InMemoryRbacRemote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The filters that ask RbacRemote, joined as an app joins them: setAuthService, setSource and
 * the user center's sign-in.
 */
class RbacRemoteFiltersTest {
    /**
     * Filled in call order, so the account-filter test can check which type each request sent.
     */
    private final List<Integer> userTypes = new ArrayList<>();
    /**
     * Only records the type; the in-memory answer itself ignores it.
     */
    private final InMemoryRbacRemote authService = new InMemoryRbacRemote() {
        @Override
        public AuthResult authUser(String usercode, Integer userType, String requestUri, String source) {
            userTypes.add(userType);
            return super.authUser(usercode, userType, requestUri, source);
        }
    };
    /**
     * Replaced on every request, so status and message checks always see the latest one.
     */
    private MockHttpServletResponse response;
    /** The RbacContext user that the code behind the filter sees. */
    private RbacAuthInfo seen;

    @AfterEach
    void signOut() {
        OperatorContext.setOperatorInfo(null);
        ThirdPartyAccountContext.setThirdPartyAccount(null);
    }

    /**
     * Generic so the caller gets its concrete filter type back, ready for more setters such as
     * setExcludeURIs.
     */
    private <F extends AbsRbacAuthFilter> F filter(F filter) {
        filter.setAuthService(authService);
        filter.setSource("ERP");
        return filter;
    }

    /** Sends a GET through the filter and tells whether it reached the chain. */
    private boolean passes(AbsRbacAuthFilter filter, MockHttpServletRequest request) throws Exception {
        response = new MockHttpServletResponse();
        // Reset so a refused request leaves null rather than the user of an earlier request.
        seen = null;
        MockFilterChain chain = new MockFilterChain(new HttpServlet() {}, (req, res, next) -> seen = RbacContext.getCurrentUser());
        filter.doFilter(request, response, chain);
        return chain.getRequest() != null;
    }

    private boolean passes(AbsRbacAuthFilter filter, String uri) throws Exception {
        return passes(filter, new MockHttpServletRequest("GET", uri));
    }

    @Test
    void operatorFilterPassesOnlyTheGrantsOfTheSignedInOperator() throws Exception {
        authService.grant("u1001", "/orders", "ERP");
        RbacOperatorAuthFilter filter = filter(new RbacOperatorAuthFilter());
        // Nobody is signed in yet, so even the granted URI is refused.
        assertFalse(passes(filter, "/orders"));

        OperatorContext.setOperatorInfo(new OperatorInfo("u1001"));
        assertTrue(passes(filter, "/orders"));
        assertEquals("u1001", seen.getUsercode());
        // Once the request is over, RbacContext on this thread is empty again, so the user is
        // visible only during the chain.
        assertNull(RbacContext.getCurrentUser());

        assertFalse(passes(filter, "/admin"));
        assertEquals(403, response.getStatus());
        // A non-XHR refusal with no redirect configured sends this fixed page message.
        assertEquals("您当前没有权限访问此页面", response.getErrorMessage());
    }

    @Test
    void thirdPartyFilterChecksTheSignedInAccount() throws Exception {
        authService.grant("t2001", "/orders", "ERP");
        ThirdPartyAccountContext.setThirdPartyAccount(new ThirdPartyAccount("t2001"));
        RbacThirdPartyAuthFilter filter = filter(new RbacThirdPartyAuthFilter());
        assertTrue(passes(filter, "/orders"));
        assertEquals("t2001", seen.getUsercode());
        assertFalse(passes(filter, "/admin"));
    }

    @Test
    void accountFilterSendsTheUserType() throws Exception {
        authService.grant("t2001", "/orders", "ERP");
        authService.grant("u1001", "/orders", "ERP");
        RbacAccountAuthFilter filter = filter(new RbacAccountAuthFilter());
        ThirdPartyAccountContext.setThirdPartyAccount(new ThirdPartyAccount("t2001"));
        assertTrue(passes(filter, "/orders"));
        OperatorContext.setOperatorInfo(new OperatorInfo("u1001"));
        // The third-party account is still signed in, yet the operator is checked, so an operator
        // takes precedence.
        assertTrue(passes(filter, "/orders"));
        assertEquals("u1001", seen.getUsercode());
        // One call per request: the first with only the third-party account signed in, the second
        // with the operator.
        assertEquals(Arrays.asList(UserType.THIRD_PARTY, UserType.OPERATOR), userTypes);
    }

    @Test
    void excludedUrisPassWithNobodySignedIn() throws Exception {
        RbacOperatorAuthFilter filter = filter(new RbacOperatorAuthFilter());
        filter.setExcludeURIs(Arrays.asList("/static/*", "/health"));
        assertTrue(passes(filter, "/static/app.js"));
        // "/health" excludes the path and what lies below it, but not "/health-admin", which only
        // shares the prefix.
        assertTrue(passes(filter, "/health/ping"));
        assertFalse(passes(filter, "/health-admin"));
        // A path that climbs out of an excluded folder is not excluded.
        assertFalse(passes(filter, "/static/../orders"));
        assertFalse(passes(filter, "/orders"));
    }

    @Test
    void noPermissionAnswersXhrWithJsonAndOthersWithTheRedirect() throws Exception {
        RbacOperatorAuthFilter filter = filter(new RbacOperatorAuthFilter());
        MockHttpServletRequest xhr = new MockHttpServletRequest("GET", "/orders");
        xhr.addHeader("X-Requested-With", "XMLHttpRequest");
        // Refused because nobody is signed in; the XMLHttpRequest header chooses the JSON answer
        // over the page answer.
        assertFalse(passes(filter, xhr));
        assertEquals("{\"code\":403,\"msg\":\"您当前没有权限进行此操作\",\"data\":null}", response.getContentAsString());
        assertEquals(403, response.getStatus());

        filter.setNoPermissionUrl("/no-permission");
        assertFalse(passes(filter, "/orders"));
        // With a no-permission URL set, a plain request is redirected there instead of getting an
        // error page.
        assertEquals("/no-permission", response.getRedirectedUrl());
    }

    @Test
    void misconfiguredFilterDeniesEveryRequest() throws Exception {
        authService.grant("u1001", "/orders", "ERP");
        OperatorContext.setOperatorInfo(new OperatorInfo("u1001"));
        RbacOperatorAuthFilter noAuthService = new RbacOperatorAuthFilter();
        noAuthService.setSource("ERP");
        // Without an auth service the filter refuses even a granted, signed-in user.
        assertFalse(passes(noAuthService, "/orders"));
        RbacOperatorAuthFilter noSource = new RbacOperatorAuthFilter();
        noSource.setAuthService(authService);
        // Without a source it refuses too, answering 403.
        assertFalse(passes(noSource, "/orders"));
        assertEquals(403, response.getStatus());
    }
}
