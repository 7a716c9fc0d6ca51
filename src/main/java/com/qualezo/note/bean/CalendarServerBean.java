/*
 * Response whose data maps string keys to buckets, each holding a task count, a total task count
 * and a list of schedule entries. getData returns the map as stored, so it is null when the
 * response has no data.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarServerBean extends BaseBean implements Serializable {

    private Map<String, Bean> data;

    public Map<String, Bean> getData() {
        return data;
    }

    public static class Bean implements Serializable {
        private int taskCount;
        private int taskTotalCount;
        private List<ScheduleListBean> scheduleList;

        public int getTaskCount() {
            return taskCount;
        }

        public int getTaskTotalCount() {
            return taskTotalCount;
        }

        public List<ScheduleListBean> getScheduleList() {
            // A null schedule list yields a new empty list that is not kept.
            return scheduleList == null ? new ArrayList<ScheduleListBean>() : scheduleList;
        }
    }

    /**
     * startTime :
     * endTime :
     * position :
     * details :
     * title :
     * id : 0
     * time :
     * urgentLevel : 0
     * isAllDay : 0
     */

    public static class ScheduleListBean implements Serializable {
        /**
         * These fields match the keys in the sample above. isAllDay and urgentLevel are ints, not
         * booleans or enums.
         */
        private String startTime;
        private String endTime;
        private String position;
        private String details;
        private String title;
        private int id;
        private String time;
        private int urgentLevel;
        private int isAllDay;

        public int getIsAllDay() {
            return isAllDay;
        }

        public int getUrgentLevel() {
            return urgentLevel;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getPosition() {
            return position == null ? "" : position;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getDetails() {
            // Returns details unchanged, so it can be null, unlike the other string getters of
            // this class.
            return details;
        }
    }
}
