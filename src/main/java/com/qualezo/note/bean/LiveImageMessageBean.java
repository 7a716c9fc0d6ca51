/*
 * Read-only holder for a message with a title, an image URL, a lecturer, a start date and a nested
 * MsgVideoParBean holding a liveId and a voideUrl. It does not extend BaseBean and has no setters
 * or constructor, so its fields are filled only from outside, for example by reflection.
 */
package com.qualezo.note.bean;

public class LiveImageMessageBean {

    private String msgTitle;
    private String msgImageUrl;
    private String msgLecturer;
    private String msgStartDate;
    private MsgVideoParBean msgVideoPar;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public String getMsgLecturer() {
        return msgLecturer;
    }

    public String getMsgStartDate() {
        return msgStartDate;
    }

    public MsgVideoParBean getMsgVideoPar() {
        return msgVideoPar;
    }

    public static class MsgVideoParBean {
        private String liveId;
        private String voideUrl;

        public String getLiveId() {
            return liveId;
        }

        public String getVoideUrl() {
            return voideUrl;
        }
    }
}
