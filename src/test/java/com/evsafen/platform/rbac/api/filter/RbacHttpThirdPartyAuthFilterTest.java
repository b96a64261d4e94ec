/*
 * Tests the filter that asks an HTTP endpoint instead of RbacRemote. Each test starts a JDK
 * HttpServer on a free loopback port whose /auth handler answers {"data":true} only for userName
 * t2001, uri /orders and appSource ERP. It also signs in third-party account t2001 on the test
 * thread. The filter is then built with that URL and source ERP. A granted URI must reach the
 * chain with t2001 in RbacContext, and a refused one, or a missing URL, must end in 403.
 */
package com.evsafen.platform.rbac.api.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccount;
import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccountContext;
import com.evsafen.fd.wclient.http.HttpClient;
import com.evsafen.platform.rbac.api.RbacContext;
import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class RbacHttpThirdPartyAuthFilterTest {
    private HttpServer server;
    /** The RbacContext user that the code behind the filter sees. */
    private RbacAuthInfo seen;

    /** Grants t2001 the URI /orders under ERP, from the parameters it receives. */
    @BeforeEach
    void startAuthEndpoint() throws Exception {
        // Port 0 lets the system pick a free port, read back in the test through getAddress;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auth", exchange -> {
            Map<String, String> params = new HashMap<>();
            // Assumes the filter always sends a query; a request without one gives a null raw
            // query and the split throws.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                // The limit of 2 keeps any "=" inside a value; a pair without "=" would throw
                // here.
                String[] nameValue = pair.split("=", 2);
                // Values arrive URL-encoded by the client, so "/orders" comes in as "%2Forders"
                // and must be decoded before comparing.
                params.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
            }
            // Any other user, URI or source answers false, which the filter must turn into a
            // refusal.
            boolean granted = "t2001".equals(params.get("userName")) && "/orders".equals(params.get("uri"))
                    && "ERP".equals(params.get("appSource"));
            byte[] body = ("{\"data\":" + granted + "}").getBytes(StandardCharsets.UTF_8);
            // The body length is known in advance, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The filter runs on this same thread inside doFilter, so it sees this account.
        ThirdPartyAccountContext.setThirdPartyAccount(new ThirdPartyAccount("t2001"));
    }

    @AfterEach
    void stop() {
        server.stop(0);
        // Clears the thread's account so it cannot leak into a later test on the same thread.
        ThirdPartyAccountContext.setThirdPartyAccount(null);
    }

    private RbacHttpThirdPartyAuthFilter filter(String authUrl) {
        RbacHttpThirdPartyAuthFilter filter = new RbacHttpThirdPartyAuthFilter();
        filter.setHttpClient(new HttpClient());
        filter.setSource("ERP");
        filter.setAuthUrl(authUrl);
        return filter;
    }

    private MockFilterChain get(RbacHttpThirdPartyAuthFilter filter, String uri, MockHttpServletResponse response)
            throws Exception {
        // The lambda runs only when the filter passes the request, recording the user then in
        // RbacContext.
        MockFilterChain chain = new MockFilterChain(new HttpServlet() {}, (req, res, next) -> seen = RbacContext.getCurrentUser());
        filter.doFilter(new MockHttpServletRequest("GET", uri), response, chain);
        return chain;
    }

    @Test
    void asksTheAuthUrlAndPassesOnlyWhatItGrants() throws Exception {
        RbacHttpThirdPartyAuthFilter filter = filter("http://127.0.0.1:" + server.getAddress().getPort() + "/auth");
        // t2001 asking for /orders under ERP is the one case the endpoint grants.
        assertNotNull(get(filter, "/orders", new MockHttpServletResponse()).getRequest());
        assertEquals("t2001", seen.getUsercode());

        MockHttpServletResponse denied = new MockHttpServletResponse();
        // /admin makes the endpoint answer false, so the chain is never called and the filter
        // answers 403.
        assertNull(get(filter, "/admin", denied).getRequest());
        assertEquals(403, denied.getStatus());
    }

    @Test
    void deniesWithoutAuthUrl() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // With no auth URL the filter refuses at once, before any call to the server.
        assertNull(get(filter(null), "/orders", response).getRequest());
        assertEquals(403, response.getStatus());
    }
}
