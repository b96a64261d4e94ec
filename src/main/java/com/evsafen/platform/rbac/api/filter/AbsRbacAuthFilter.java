/*
 * Servlet filter base that lets a request reach the chain only if its RBAC check passes, and
 * otherwise answers 403 or redirects. doFilterInternal runs checkConfig and then auth, which skips
 * excluded paths, takes the user code from the subclass's getUid, calls the overridable
 * three-argument auth and puts the returned auth info into RbacContext. That thread-local value is
 * cleared in a finally block after the chain or the refusal. Configuration comes through the
 * setters, which must run before requests arrive.
 */
package com.evsafen.platform.rbac.api.filter;

import com.evsafen.api.json.JsonUtil;
import com.evsafen.biz.APIResponse;
import com.evsafen.platform.rbac.api.RbacContext;
import com.evsafen.platform.rbac.api.RbacRemote;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.RbacAuthException;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.UriUtils;
import org.springframework.web.util.UrlPathHelper;

public abstract class AbsRbacAuthFilter extends OncePerRequestFilter {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    protected static final String SOURCE_KEY = "rbac_source";
    /**
     * Package-private so subclasses in this package, such as RbacAccountAuthFilter, can call the
     * remote service directly.
     */
    RbacRemote authService;
    protected String source;
    /**
     * Null or empty excludes nothing; isExcludeUri shows how entries match.
     */
    private List<String> excludeURIs;
    private String noPermissionUrl;
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                                    FilterChain filterChain) throws ServletException, IOException {
        // Starts false so that any exception below leaves the request denied.
        boolean authed = false;
        try {
            checkConfig();
            authed = auth(httpServletRequest, httpServletResponse);
        }catch (Exception e){
            logger.error("权限校验异常. {}",e.getMessage(),e);
        }
        try {
            if(!authed){
                sendNoPermission(httpServletRequest, httpServletResponse);
            }else {
                filterChain.doFilter(httpServletRequest, httpServletResponse);
            }
        } finally {
            // The user belongs to this request only; a pooled thread must not carry it to the next.
            RbacContext.setUserInfo(null);
        }
    }
    protected void checkConfig(){
        if(authService==null){
            throw new RbacAuthException("RbacOperatorAuthFilter没有配置authService!");
        }
        if(source==null){
        	throw new RbacAuthException("RbacOperatorAuthFilter没有配置source!");
    	}
    }

    /**
     * Excluded paths pass before any user lookup, so they need no login and leave RbacContext
     * unset; a null or empty user code is denied without a remote call.
     */
    protected boolean auth(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException {
        String requestURI = httpServletRequest.getRequestURI();
        if(isExcludeUri(requestURI)){
            return true;
        }
        String usercode = getUid();
        if(StringUtils.isEmpty(usercode)){
            logger.warn("没有usercode. 鉴权失败");
            return false;
        }
        AuthResult result = auth(usercode,requestURI,source);
        if(!result.isAuthed()){
            logger.warn("usercode : {}, source: {}, requestUri: {}. 校验权限失败",usercode,source,requestURI);
        }
        // Set even on denial; doFilterInternal clears it after sending the refusal.
        RbacContext.setUserInfo(result.getRbacAuthInfo());
        return result.isAuthed();
    }
    protected boolean isExcludeUri(String requestURI) {
        if(CollectionUtils.isEmpty(excludeURIs)){
            return false;
        }
        // Matched as the container maps the request: without ;parameters, decoded, dot segments resolved.
        requestURI = org.springframework.util.StringUtils.cleanPath(UriUtils.decode(UrlPathHelper.defaultInstance.removeSemicolonContent(requestURI), "UTF-8"));
        for(String excludeURI : excludeURIs){
            if(excludeURI.contains("*") ){
                String prefixURI = excludeURI.substring(0, excludeURI.indexOf("*"));
                if(requestURI.startsWith(prefixURI)){
                    return true;
                }
            }
            // Without '*', the entry and the paths below it are excluded, not paths that merely share its text.
            if(requestURI.equals(excludeURI) || requestURI.startsWith(StringUtils.appendIfMissing(excludeURI, "/"))){
                return true;
            }

        }
        return false;
    }

    /**
     * Returns the current user's code; null or empty makes auth deny the request.
     */
    protected abstract String getUid();
    /**
     * Hook for the actual check; by default the remote service decides, and subclasses may replace
     * it with another transport.
     */
    protected AuthResult auth(String usercode,String requestURI,String source) throws IOException {
        return authService.authUser(usercode,requestURI, source);
    }

    /**
     * Ajax requests get a JSON 403 body; page requests are redirected to noPermissionUrl when it
     * is set, and otherwise get the container's 403 error.
     */
    protected void sendNoPermission(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (isXHR(request)) {
            sendJson(response, HttpServletResponse.SC_FORBIDDEN, "您当前没有权限进行此操作");
        } else {
            if (StringUtils.isNotBlank(noPermissionUrl)) {
                response.sendRedirect(noPermissionUrl);
            } else {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, "您当前没有权限访问此页面");
            }
        }
    }

    private boolean isXHR(HttpServletRequest request) {
        String xRequestWith = request.getHeader("X-Requested-With");
        // Matches only the exact, case-sensitive header value.
        return StringUtils.isNotBlank(xRequestWith) && StringUtils.equals(xRequestWith, "XMLHttpRequest");
    }

    private void sendJson(HttpServletResponse response, int code, String msg) throws IOException {
        APIResponse<?> ret = APIResponse.error(code, msg);
        response.setStatus(code);
        // Set before getWriter so that the writer encodes the body as UTF-8.
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        response.getWriter().write(JsonUtil.toJson(ret));
    }

    public void setAuthService(RbacRemote authService){
        this.authService = authService;
    }
    public void setSource(String source){
        this.source = source;
    }

    public void setExcludeURIs(List<String> excludeURIs){
        this.excludeURIs = excludeURIs;
    }

	public void setNoPermissionUrl(String noPermissionUrl) {
		this.noPermissionUrl = noPermissionUrl;
	}
}
