/*
 * Checks third-party accounts over HTTP instead of through RbacRemote: the three-argument auth
 * hook sends a GET to authUrl and reads the decision from the JSON reply. checkConfig therefore
 * requires httpClient, source and authUrl but not authService. The user code comes from
 * ThirdPartyAccountContext, and the base filter's flow is otherwise unchanged.
 */
package com.evsafen.platform.rbac.api.filter;

import com.evsafen.api.json.JsonUtil;
import com.evsafen.biz.APIResponse;
import com.evsafen.cvs.usercenter.api.model.vo.ThirdPartyAccountContext;
import com.evsafen.fd.wclient.http.HttpClient;
import com.evsafen.fd.wclient.http.Invoker;
import com.evsafen.fd.wclient.http.Request;
import com.evsafen.fd.wclient.http.Response;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.RbacAuthException;
import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 走http 进行鉴权的 三方账号权限拦截
 */
public class RbacHttpThirdPartyAuthFilter extends AbsRbacAuthFilter {
    private String authUrl;

    private HttpClient httpClient;

    @Override
    protected void checkConfig() {
        if(httpClient==null){
            throw new RbacAuthException("RbacHttpThirdPartyAuthFilter没有配置HttpClient!");
        }
        if(source==null){
            throw new RbacAuthException("RbacHttpThirdPartyAuthFilter没有配置source!");
        }
        if(StringUtils.isEmpty(authUrl)){
            throw new RbacAuthException("RbacHttpThirdPartyAuthFilter没有配置鉴权url");
        }
    }

    @Override
    protected AuthResult auth(String usercode, String requestURI, String source) throws IOException{
        // For example, user u1 requesting /orders under source staff queries authUrl with
        // userName=u1, uri=/orders and appSource=staff.
        Request request = Request.Builder.get()
                .setUrl(authUrl)
                .addQueryParam("userName",usercode)
                .addQueryParam("uri",requestURI)
                .addQueryParam("appSource",source)
                .build();
        Invoker invoker = httpClient.newInvoker(request);
        Response response = invoker.invoke();
        // Parsed against the raw APIResponse class and its data taken as the decision; null data
        // fails on unboxing below, which the base filter treats as a denial.
        APIResponse<Boolean> authResponse = JsonUtil.of(response.body(),APIResponse.class);
        AuthResult authResult = new AuthResult();
        authResult.setAuthed(authResponse.getData());
        // The reply carries only a yes or no, so the stored auth info holds just the user code.
        authResult.setRbacAuthInfo(new RbacAuthInfo(getUid()));
        return authResult;
    }

    @Override
    protected String getUid() {
        // Reads the account without a null check; with no account this throws, and the request is
        // denied.
        return ThirdPartyAccountContext.getThirdPartyAccount().getUid();
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
