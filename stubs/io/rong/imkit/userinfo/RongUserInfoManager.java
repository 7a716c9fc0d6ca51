// Stand-in for RongCloud IMKit's profile cache: asks the app's provider once per miss; a refresh redraws the kit's views.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider provider;
    private UserDataProvider.GroupUserInfoProvider groupProvider;
    private boolean cacheUsers, cacheGroupUsers;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean cache) {
        this.provider = provider;
        cacheUsers = cache;
        asked.clear();
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroupUsers = cache;
        asked.clear();
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo u = users.get(userId);
        if (u == null && provider != null && asked.add(userId)) {
            u = provider.getUserInfo(userId);
            if (u != null) asked.remove(userId);
            if (u != null && cacheUsers) users.put(userId, u);
        }
        return u;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + ":" + userId;
        GroupUserInfo g = groupUsers.get(key);
        if (g == null && groupProvider != null && asked.add(key)) {
            g = groupProvider.getGroupUserInfo(groupId, userId);
            if (g != null) asked.remove(key);
            if (g != null && cacheGroupUsers) groupUsers.put(key, g);
        }
        return g;
    }

    public void refreshUserInfoCache(UserInfo info) {
        users.put(info.getUserId(), info);
        RongIMClient.onMain(RongIMClient::changed);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        groupUsers.put(info.getGroupId() + ":" + info.getUserId(), info);
        RongIMClient.onMain(RongIMClient::changed);
    }
}
