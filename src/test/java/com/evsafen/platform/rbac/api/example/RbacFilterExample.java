/*
 * Wires RbacOperatorAuthFilter to an in-memory RBAC service holding one grant, signs in one
 * operator, then sends a GET for each further argument through the filter. Each printed line gives
 * the URI, "passed" or the status and error message the filter sent, and the usercode the code
 * behind the filter found, or "-". With arguments u1001 /orders /admin, /orders passes with u1001
 * and /admin gets 403 with "-".
 */
package com.evsafen.platform.rbac.api.example;

import com.evsafen.cvs.usercenter.api.model.vo.OperatorContext;
import com.evsafen.cvs.usercenter.api.model.vo.OperatorInfo;
import com.evsafen.platform.rbac.api.RbacContext;
import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;
import com.evsafen.platform.rbac.api.filter.RbacOperatorAuthFilter;
import com.evsafen.platform.rbac.server.InMemoryRbacRemote;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.http.HttpServlet;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Runs RbacOperatorAuthFilter as a host app would. Arguments: the operator's usercode, then the
 * URIs to request.
 */
public class RbacFilterExample {

    /**
     * Needs at least one argument, or reading args[0] throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        InMemoryRbacRemote authService = new InMemoryRbacRemote();
        // The in-memory service compares usercode, URI and source exactly, so only this triple is
        // granted.
        authService.grant("u1001", "/orders", "ERP");

        RbacOperatorAuthFilter filter = new RbacOperatorAuthFilter();
        filter.setAuthService(authService);
        filter.setSource("ERP");
        filter.setExcludeURIs(Collections.singletonList("/static/*"));

        // Signed in once before the loop, so every request is checked for the same operator.
        OperatorContext.setOperatorInfo(new OperatorInfo(args[0]));
        for (int i = 1; i < args.length; i++) {
            MockHttpServletResponse response = new MockHttpServletResponse();
            // The app's code behind the filter reads RbacContext while the request runs.
            AtomicReference<RbacAuthInfo> user = new AtomicReference<>();
            // The lambda runs only if the filter hands the request on, which is when RbacContext
            // holds the checked user.
            MockFilterChain chain = new MockFilterChain(new HttpServlet() {}, (req, res, next) -> user.set(RbacContext.getCurrentUser()));
            filter.doFilter(new MockHttpServletRequest("GET", args[i]), response, chain);
            // MockFilterChain keeps the request only once it is called, so null means the filter
            // refused it.
            String outcome = chain.getRequest() != null ? "passed" : response.getStatus() + " " + response.getErrorMessage();
            String usercode = Optional.ofNullable(user.get()).map(RbacAuthInfo::getUsercode).orElse("-");
            System.out.println(args[i] + " " + outcome + " " + usercode);
        }
    }
}
