/*
 * Keeps the logged-in user's profile, token, cookies, VIP data and team groups in a private
 * SharedPreferences file named "user". It uses the same lazily created shared instance and cached
 * editor as FileManager, and missing strings read as "". saveUserInfo spreads one login response
 * over separate keys and sets FileManager's current user id. Groups are stored as one JSON list:
 * getUserGroups parses it, update and remove rewrite the whole list while resetting active flags,
 * and getTeamName, getCurrentGroupId and getUserGroupByGroupId query it.
 */
package com.qualezo.note.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private static final String TABLE_NAME = "user";
    private static SharedPreferences.Editor mEditor;
    private static SharedPreferences mSharedPreferences;

    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    private static final String USER_ICON = "userIcon";
    private static final String USER_NAME = "userName";
    private static final String USER_PHONE = "userPhone";
    private static final String COOKIE = "cookie";
    private static final String GENDER = "gender";
    private static final String USER_GROUPS = "userGroups";
    private static final String USER_VIP = "userVip";

    /**
     * The current user id becomes the team id when there is one, and the user id otherwise. For
     * example, teamId "" with id "5" stores "5", while teamId "t1" stores "t1". FileManager then
     * uses that value to pick the window-show entry.
     */
    public static void saveUserInfo(LoginBean.Data data){
        saveUserId(data.getId());
        saveUserIcon(data.getUserIcon());
        saveUserName(data.getName());
        saveGender(data.getGender());
        saveUserPhone(data.getUserPhone());
        saveRongToken(data.getRongToken());
        if(TextUtils.isEmpty(data.getTeamId())) {
            FileManager.saveCurreatUserId(data.getId());
        } else {
            FileManager.saveCurreatUserId(data.getTeamId());
        }
        saveUserGroups(data.getUserGroups());
        saveUserVip(data.getVip());
    }

    /**
     * A null VIP is written as "", which replaces any earlier VIP JSON.
     */
    public static void saveUserVip(VipBean vipBean) {
        if(vipBean != null) {
            saveString(USER_VIP, GsonUtil.toJson(vipBean));
        } else {
            saveString(USER_VIP, "");
        }
    }

    public static VipBean getUserVip() {
        return GsonUtil.fromJson(getString(USER_VIP), VipBean.class);
    }

    /**
     * A null or empty list writes nothing, so the earlier stored groups stay in place.
     */
    public static void saveUserGroups(List<UserGroupBean> userGroups) {
        if(userGroups != null && userGroups.size() > 0) {
            saveString(USER_GROUPS, GsonUtil.toJson(userGroups));
        }
    }

    /**
     * Uses the first active group in stored order. A personal-type group yields the enum's fixed
     * name and not its stored team name. Returns "" when no group is active.
     */
    public static String getTeamName() {
        List<UserGroupBean> groupBeans = getUserGroups();
        if(groupBeans != null && groupBeans.size() > 0) {
            for (UserGroupBean userGroupBean : groupBeans) {
                if(userGroupBean.isActive()) {
                    if(userGroupBean.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                        return TeamTypeEnum.PERSONAL.getName();
                    } else {
                        return userGroupBean.getTeamName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Never returns null when nothing is stored: it returns a new empty ArrayList that callers may
     * add to.
     */
    public static List<UserGroupBean> getUserGroups() {
        String userGroup = getString(USER_GROUPS);
        if(TextUtils.isEmpty(userGroup)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.parseString2List(userGroup, UserGroupBean.class);
        }
    }

    public static void saveUserName(String userName){
        saveString(USER_NAME, userName);
    }

    public static String getUserName(){
        return getString(USER_NAME);
    }

    public static void saveUserId(String userId){
        saveString(USER_ID, userId);
    }

    public static String getUserId(){
        return getString(USER_ID);
    }

    public static void saveRongToken(String token){
        saveString(TOKEN, token);
    }

    public static String getRongToken(){
        return getString(TOKEN);
    }

    public static void saveUserIcon(String userIcon){
        saveString(USER_ICON, userIcon);
    }

    public static String getUserIcon(){
        return getString(USER_ICON);
    }

    public static void saveUserPhone(String userPhone){
        saveString(USER_PHONE, userPhone);
    }

    public static String getUserPhone(){
        return getString(USER_PHONE);
    }

    public static void saveGender(String gender){
        saveString(GENDER, gender);
    }

    public static String getGender(){
        return getString(GENDER);
    }

    /**
     * The key comes from the caller, not from a constant, so cookies share the same file and key
     * space as the profile fields.
     */
    public static void saveCookie(String key, String cookies){
        saveString(key, cookies);
    }

    public static String getCookie(String key){
        return getString(key);
    }

    private static void saveString(String key, String value) {
        getEditor().putString(key, value);
        getEditor().apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    /**
     * getInt reads 0 for a missing key.
     */
    private static void saveInt(String key, int value) {
        getEditor().putInt(key, value);
        getEditor().apply();
    }

    private static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }


    private static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }

        return mSharedPreferences;
    }

    private static SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }

        return mEditor;
    }

    /**
     * Clears every key in "user" with a synchronous commit. FileManager's current user id and
     * window map stay as they were.
     */
    public static void cleanUser() {
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * A stored group with the same id is replaced by groupBean, keeping groupBean's own active
     * flag. Every other group is marked inactive, and groupBean is appended if no id matched. For
     * example, [1 active, 2] updated with group 2 gives [1 inactive, new 2]. With an empty store
     * the list becomes just groupBean, and no flags are changed.
     */
    public static void updateUserGroupInfo(UserGroupBean groupBean) {
        List<UserGroupBean> groups = getUserGroups();
        if(groups != null && groups.size() > 0) {
            boolean have = false;
            for (int i = 0; i < groups.size(); i++) {
                UserGroupBean oldBean = groups.get(i);
                if(oldBean.getId() == groupBean.getId()) {
                    groups.set(i, groupBean);
                    have = true;
                } else {
                    oldBean.setActive(false);
                }
            }
            if(!have) {
                groups.add(groupBean);
            }
        } else {
            groups = new ArrayList<>();
            groups.add(groupBean);
        }
        saveUserGroups(groups);
    }

    /**
     * Marks each personal-type group active and every other group inactive, then removes the group
     * whose id matches groupBean. If several match, the last one is removed. Returns the personal
     * group, or the last one if there are several. Returns null when groupBean is null, nothing is
     * stored, or no personal group exists. The flags are rewritten even when no id matched.
     */
    public static UserGroupBean removeUserGroupInfo(UserGroupBean groupBean) {
        UserGroupBean oldGroup = null;
        if(groupBean != null) {
            List<UserGroupBean> groups = getUserGroups();
            if (groups != null && groups.size() > 0) {
                boolean have = false;
                int index = 0;
                for (int i = 0; i < groups.size(); i++) {
                    UserGroupBean oldBean = groups.get(i);
                    if(oldBean.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                        oldBean.setActive(true);
                        oldGroup = oldBean;
                    } else {
                        oldBean.setActive(false);
                    }
                    if (oldBean.getId() == groupBean.getId()) {
                        index = i;
                        have = true;
                    }
                }
                if (have) {
                    groups.remove(index);
                }
                // When removal empties the list, "" is stored, which reads back as no groups.
                if (groups.isEmpty()) {
                    saveString(USER_GROUPS, "");
                } else {
                    saveUserGroups(groups);
                }
            }
        }
        return oldGroup;
    }

    /**
     * Stops at the first active group that is personal, add-item, sub-item or normal, and returns
     * its id text only for the normal type. For example, an active normal group with id 12 gives
     * "12". Active groups of any other type are passed over, and "" means no normal group was
     * found first.
     */
    public static String getCurrentGroupId() {
        String groupId = "";
        List<UserGroupBean> groups = getUserGroups();
        if(groups != null && groups.size() != 0) {
            for (UserGroupBean group : groups) {
                if(group.isActive()) {
                    if(group.getTeamType() == TeamTypeEnum.PERSONAL.getNum() || group.getTeamType() == TeamTypeEnum.ADD_ITEM.getNum() || group.getTeamType() == TeamTypeEnum.SUB_ITEM.getNum()) {
                        break;
                    } else if(group.getTeamType() == TeamTypeEnum.NORMAL.getNum()){
                        groupId = group.getId() + "";
                        break;
                    }
                }
            }
        }
        return groupId;
    }

    /**
     * An id that Long.parseLong rejects, including null, returns null before any lookup. Otherwise
     * returns the first stored group with that numeric id, or null if none has it.
     */
    public static UserGroupBean getUserGroupByGroupId(String id) {
        long groupId = 0;
        try {
            groupId = Long.parseLong(id);
        } catch (Exception e) {
            return null;
        }

        List<UserGroupBean> groups = getUserGroups();
        if(groups != null && groups.size() != 0) {
            for (UserGroupBean group : groups) {
                if(group != null && group.getId() == groupId) {
                    return group;
                }
            }
        }

        return null;
    }
}
