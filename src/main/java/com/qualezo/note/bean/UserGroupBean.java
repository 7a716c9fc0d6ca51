/*
 * Plain mutable model of one team: a numeric id, a name, an int type code, an icon, a token, a
 * content id, an unread count and two boolean flags. Unlike the response wrappers it does not
 * extend BaseBean, and it appears as the data payload of ServerUserGroupBean.
 */
package com.qualezo.note.bean;

public class UserGroupBean {

    private long id;
    private String teamName;
    private int teamType;
    private String icon;
    /**
     * Unlike the other fields, rongToken has no setter, so callers of this class can read it but
     * not change it.
     */
    private String rongToken;
    private String contentId;
    /**
     * Plain int with no clamping, so setUnRead stores negative values unchanged.
     */
    private int unRead;
    private boolean active;
    private boolean temp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }
}
