/*
 * Plain value holders that carry data from where something happens to the code that reacts to it.
 * Each one carries only what its receiver needs, such as a pen dot, a device name and address, or
 * group identifiers. Most expose public fields that are set once in the constructor. ReceiveApply
 * exposes its value only through a getter, and ReceiveDeleteGroup takes no constructor argument
 * and is filled through its setter.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.UserGroupBean;
import com.tqltech.tqlpencomm.bean.Dot;

public class Events {

    /**
     * Wraps one dot reported by the pen library.
     */
    public static class ReceiveDot {
        public Dot dot;

        public ReceiveDot(Dot dot) {
            this.dot = dot;
        }
    }

    public static class DeviceConnecting {
        public String name;
        public String address;

        public DeviceConnecting(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    public static class ReceiveLocation {
        public String name;

        public ReceiveLocation(String name) {
            this.name = name;
        }
    }

    public static class ReceiveCodeCreatBookMsg {
        public QRBean qrBean;

        public ReceiveCodeCreatBookMsg(QRBean qrBean) {
            this.qrBean = qrBean;
        }
    }

    public static class ReceiveAddTeam {
        public String groupName;
        public String groupId;

        public ReceiveAddTeam(String groupName, String groupId) {
            this.groupName = groupName;
            this.groupId = groupId;
        }
    }

    public static class ReceiveGroupNum {
        public String num;
        public String groupId;

        public ReceiveGroupNum(String num, String groupId) {
            this.num = num;
            this.groupId = groupId;
        }
    }

    public static class ReceiveApply {
        private String num;

        public ReceiveApply(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }
    }

    public static class ReceiveDeleteGroup {
        private UserGroupBean groupBean;

        public UserGroupBean getGroupBean() {
            return groupBean;
        }

        public void setGroupBean(UserGroupBean groupBean) {
            this.groupBean = groupBean;
        }
    }

    /**
     * Unlike the other group events, this id is a long rather than a String.
     */
    public static class ReceiveShareBookGroupId {
        public long groupId;

        public ReceiveShareBookGroupId(long groupId) {
            this.groupId = groupId;
        }
    }

    public static class ReceiveInvitationMsg {
        public Content message;

        public ReceiveInvitationMsg(Content message) {
            this.message = message;
        }

        /**
         * Has no constructor, so its fields are assigned one by one after creation.
         */
        public static class Content {
            public String contentId;
            public String groupIcon;
            public String groupId;
            public String groupName;
        }
    }

    public static class ReceiveInvitationTempMsg {
        public UserGroupBean message;

        public ReceiveInvitationTempMsg(UserGroupBean message) {
            this.message = message;
        }
    }

    public static class ReceiveInvitationTempMsg2 {
        public UserGroupBean message;
        /**
         * Carries the user's answer to the invitation together with the group.
         */
        public boolean isAgree;

        public ReceiveInvitationTempMsg2(UserGroupBean message, boolean isAgree) {
            this.message = message;
            this.isAgree = isAgree;
        }
    }
}
