package com.evsafen.platform.rbac.server;

import com.evsafen.api.pojo.page.Pager;
import com.evsafen.platform.rbac.api.RbacRemote;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.RbacAuthInfo;
import com.evsafen.platform.rbac.api.bean.RbacRoleInfo;
import com.evsafen.platform.rbac.api.bean.RbacRoleParam;
import com.evsafen.platform.rbac.api.bean.RbacUserInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote RBAC service: answers authUser from grants held in memory. It serves
 * no other call.
 */
public class InMemoryRbacRemote implements RbacRemote {
    private final Set<List<String>> grants = ConcurrentHashMap.newKeySet();

    /**
     * Lets this user open this URI under this source.
     */
    public void grant(String usercode, String requestUri, String source) {
        grants.add(Arrays.asList(usercode, requestUri, source));
    }

    @Override
    public AuthResult authUser(String usercode, String requestUri, String source) {
        AuthResult result = new AuthResult();
        result.setAuthed(grants.contains(Arrays.asList(usercode, requestUri, source)));
        result.setRbacAuthInfo(new RbacAuthInfo(usercode));
        return result;
    }

    @Override
    public AuthResult authUser(String usercode, Integer userType, String requestUri, String source) {
        return authUser(usercode, requestUri, source);
    }

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("the in-memory RBAC stand-in serves only authUser");
    }

    @Override
    public List<RbacUserInfo> queryByUserCodeList(List<String> userCodes, String source) {
        throw notServed();
    }

    @Override
    public List<RbacUserInfo> queryByMultiSource(String queryAppSource, List<String> sources) {
        throw notServed();
    }

    @Override
    public Boolean saveUserRole(RbacUserInfo param) {
        throw notServed();
    }

    @Override
    public Boolean deleteUserRole(String usercode, String source) {
        throw notServed();
    }

    @Override
    public List<RbacRoleInfo> queryRbacRoleInfo(String source) {
        throw notServed();
    }

    @Override
    public List<String> queryGroup(String queryUserCode, String source) {
        throw notServed();
    }

    @Override
    public int deleteUserGroup(String userGroupCode) {
        throw notServed();
    }

    @Override
    public Set<String> queryUserByRole(String appSource, List<Integer> roleIds) {
        throw notServed();
    }

    @Override
    public Pager<RbacRoleInfo> queryRoleInfoByParam(RbacRoleParam paramVO) {
        throw notServed();
    }
}
