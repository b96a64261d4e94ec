/*
 * Declares the remote RBAC service, which checks a user's access to a request URI and queries or
 * changes users, roles and groups per application source. The filters call only authUser: the
 * three-argument form from AbsRbacAuthFilter and the form with a UserType code from
 * RbacAccountAuthFilter.
 */
package com.evsafen.platform.rbac.api;

import com.evsafen.api.pojo.page.Pager;
import com.evsafen.platform.rbac.api.bean.AuthResult;
import com.evsafen.platform.rbac.api.bean.RbacRoleInfo;
import com.evsafen.platform.rbac.api.bean.RbacRoleParam;
import com.evsafen.platform.rbac.api.bean.RbacUserInfo;

import java.util.List;
import java.util.Set;

public interface RbacRemote {
	AuthResult authUser(String usercode, String requestUri, String source);

	AuthResult authUser(String usercode, Integer userType, String requestUri, String source);

	List<RbacUserInfo> queryByUserCodeList(List<String> userCodes, String source);

	List<RbacUserInfo> queryByMultiSource(String queryAppSource, List<String> sources);

	Boolean saveUserRole(RbacUserInfo param);

	Boolean deleteUserRole(String usercode, String source);

	List<RbacRoleInfo> queryRbacRoleInfo(String source);

	List<String> queryGroup(String queryUserCode, String source);

	int deleteUserGroup(String userGroupCode);

	Set<String> queryUserByRole(String appSource, List<Integer> roleIds);

	Pager<RbacRoleInfo> queryRoleInfoByParam(RbacRoleParam paramVO);
}
