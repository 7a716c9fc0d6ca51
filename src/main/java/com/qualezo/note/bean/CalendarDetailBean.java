/*
 * Models a calendar event detail response: sponsor, title, content, start, end and remind times,
 * all-day, repeat and urgency levels, place, a founder flag and participants. It and its nested
 * types are Serializable, so a whole instance can be serialized. String getters turn null into ""
 * and the list getter turns null into an empty list, so callers need no null checks. None of these
 * types define setters.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarDetailBean extends BaseBean implements Serializable {

    /**
     * data : {"participantsList":[{"friendIcon":"","friendId":"","name":""}],"sponsorId":"","sponsorName":"","sponsorIcon":"","title":"","repeatLevel":0,"content":"","isAllDay":0,"id":0,"remindTime":"","endTime":"","startTime":"","urgentLevel":0,"position":"","isFounder":true,"details":""}
     */

    private DataBean data;

    /**
     * When data is absent, this returns a new empty DataBean each call, whose getters then return
     * "", 0 or false.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean implements Serializable {
        /**
         * participantsList : [{"friendIcon":"","friendId":"","name":""}]
         * sponsorId :
         * sponsorName :
         * sponsorIcon :
         * title :
         * repeatLevel : 0
         * content :
         * isAllDay : 0
         * id : 0
         * remindTime :
         * endTime :
         * startTime :
         * urgentLevel : 0
         * position :
         * isFounder : true
         * details :
         */

        private String sponsorId;
        private String sponsorName;
        private String sponsorIcon;
        private String title;
        private int repeatLevel;
        private String content;

        /**
         * The all-day state is an int flag, not a boolean; the sample above shows 0.
         */
        private int isAllDay;
        private int id;
        private String remindTime;
        private String endTime;
        private String startTime;
        private int urgentLevel;

        private String position;
        /**
         * The getter for this field is isFounder(), and it defaults to false when unset.
         */
        private boolean isFounder;
        private String details;
        private List<ParticipantBean> participantsList;

        public List<ParticipantBean> getParticipantsList() {
            // A null list yields a new empty list each call that is not stored, so adding to it
            // does not change the bean.
            return participantsList == null ? new ArrayList<ParticipantBean>() : participantsList;
        }

        public String getSponsorId() {
            return sponsorId == null ? "" : sponsorId;
        }

        public String getSponsorName() {
            return sponsorName == null ? "" : sponsorName;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public int getRepeatLevel() {
            return repeatLevel;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public int getIsAllDay() {
            return isAllDay;
        }

        public String getRemindTime() {
            return remindTime == null ? "" : remindTime;
        }

        public int getUrgentLevel() {
            return urgentLevel;
        }

        public String getSponsorIcon() {
            return sponsorIcon == null ? "" : sponsorIcon;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public int getId() {
            return id;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getPosition() {
            return position == null ? "" : position;
        }

        public boolean isFounder() {
            return isFounder;
        }

        public String getDetails() {
            return details == null ? "" : details;
        }
    }

    /**
     * Holds one participant entry; each getter maps null to "".
     */
    public static class ParticipantBean implements Serializable {
        /**
         * friendIcon :
         * friendId :
         * name :
         */

        private String friendIcon;
        private String friendId;
        private String name;

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

    }
}
