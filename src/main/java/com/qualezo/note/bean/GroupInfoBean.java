/*
 * Response holding one DataBean that describes a group: its name, icon, nick and notice text, an
 * int post, admin and team flags, int settings for member sharing, topping, alerts and leader-only
 * operation, and two TeamUserBean lists for administrators and members. TeamUserBean is the only
 * Parcelable type here, so a member can be passed through an Android Intent or Bundle while
 * DataBean cannot. Its parcel format is three strings in a fixed order, and the read path and the
 * write path must share that order.
 */
package com.qualezo.note.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;
        private String groupIcon;
        private String groupNick;
        private String noticeContent;
        private int post;
        private boolean admin;
        private boolean team;
        private int isMemberSharing;
        private int isTopping;
        private int isAlert;
        private int onlyLeaderOperation;
        /**
         * The administrator list and the member list are separate lists; nothing here keeps them
         * disjoint or in step.
         */
        private List<TeamUserBean> administratorList;
        private List<TeamUserBean> groupUserList;

        public String getGroupName() {
            return groupName;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public String getGroupNick() {
            return groupNick;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public int getPost() {
            return post;
        }

        public boolean isAdmin() {
            return admin;
        }

        public boolean isTeam() {
            return team;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public List<TeamUserBean> getAdministratorList() {
            return administratorList;
        }

        public List<TeamUserBean> getGroupUserList() {
            return groupUserList;
        }
    }

    public static class TeamUserBean implements Parcelable {
        private String friendId;
        private String name;
        private String friendIcon;

        /**
         * Leaves all three fields null. setName is the only setter, so friendId and friendIcon are
         * filled only from outside or from a Parcel.
         */
        public TeamUserBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: friendId, name, then
         * friendIcon. A Parcel is read by position, so changing only one of the two orders would
         * put values into the wrong fields.
         */
        protected TeamUserBean(Parcel in) {
            friendId = in.readString();
            name = in.readString();
            friendIcon = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild objects from a
         * Parcel, so it must keep that name and those modifiers.
         */
        public static final Creator<TeamUserBean> CREATOR = new Creator<TeamUserBean>() {
            @Override
            public TeamUserBean createFromParcel(Parcel in) {
                return new TeamUserBean(in);
            }

            @Override
            public TeamUserBean[] newArray(int size) {
                return new TeamUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors, which matches a payload made
            // only of strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it, so fields that were never set
            // come back null after a round trip.
            dest.writeString(friendId);
            dest.writeString(name);
            dest.writeString(friendIcon);
        }

        public String getFriendId() {
            return friendId;
        }

        public String getName() {
            return name;
        }

        /**
         * Replaces the display name without touching the id or the icon.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getFriendIcon() {
            return friendIcon;
        }
    }
}
