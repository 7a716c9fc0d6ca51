/*
 * Holds the detail of one posted page. DataBean carries the poster's name and icon, image
 * references with width and height, page position strings, ids for the page, book, cloud book and
 * student, int counters and states, and an ip string. Voice data comes in two forms:
 * voiceCorrection is a flat list of VoiceCorrectionBean, and teacherVoiceMap lists
 * TeacherVoiceBean entries, each pairing a TeacherBean with its own VoiceCorrectionBean list. Most
 * DataBean getters turn null into "" or an empty list. TeacherBean, TeacherVoiceBean and
 * getTeacherVoiceMap return fields as stored, including null.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowDetailBean extends BaseBean {

    private DataBean data;

    /**
     * A missing payload returns a new empty DataBean on each call, so setIsTopping or
     * setTeacherVoiceMap called on that fallback is not kept.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }


    /**
     * A mutable holder with a getter and a setter for every field. selected lets callers mark a
     * teacher on the object. Unlike the DataBean getters, these return null for unset strings.
     */
    public static class TeacherBean implements Serializable {
        private String teacherName;
        private String groupId;
        private String groupName;
        private String teacherId;
        private String teacherIcon;
        private boolean selected;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class DataBean implements Serializable {

        private int isPublic;
        /**
         * isTeacher is a String while the other is-fields are ints, so callers compare it as text;
         * getIsTeacher returns "" when it is unset.
         */
        private String isTeacher;
        private int commentsNum;//评论
        private int likesNum;//点赞
        private String userIcon;
        private int width;
        private int height;
        private String sendTime;
        private String framework;
        private int isCorrecting;
        private String userName;//用户名
        private int collectionsNum;//收藏数
        private int isLike;//是否点赞
        private int isTopping;
        private String groupName;
        private String pageId;
        private String cloudBookId;
        private String bookId;
        private String msgIcon;
        private String writeIcon;
        private String submitTime;
        private String studentId;
        /**
         * currentPage and totalPage are strings, so page arithmetic needs parsing. Each one reads
         * as "" when unset, which Integer.parseInt would reject with a NumberFormatException.
         */
        private String currentPage;//当前页
        private String totalPage;//总页数
        private int isCollections;
        /**
         * Declared as an ArrayList but exposed as a List by getVoiceCorrection, which substitutes
         * an empty list when the field is null.
         */
        private ArrayList<VoiceCorrectionBean> voiceCorrection;//批改语音
        /**
         * This field is not null-guarded: getTeacherVoiceMap returns null when it is unset, and
         * the setter replaces the whole list.
         */
        private ArrayList<TeacherVoiceBean> teacherVoiceMap;
        private String ip;

        public String getUserName() {
            if (userName == null) {
                return "";

            }
            return userName;
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";

            }
            return userIcon;
        }

        public String getFramework() {
            if (framework == null) {
                return "";

            }
            return framework;
        }

        public String getPageId() {
            if (pageId == null) {
                return "";

            }
            return pageId;
        }

        public String getWriteIcon() {
            if (writeIcon == null) {
                return "";

            }
            return writeIcon;
        }

        public String getSubmitTime() {
            if (submitTime == null) {
                return "";

            }
            return submitTime;
        }

        public String getCurrentPage() {
            if (currentPage == null) {
                return "";

            }
            return currentPage;
        }

        public String getTotalPage() {
            if (totalPage == null) {
                return "";

            }
            return totalPage;
        }


        public String getIsTeacher() {
            if (isTeacher == null) {
                return "";

            }
            return isTeacher;
        }

        /**
         * Besides setTeacherVoiceMap, setIsTopping is the only setter on DataBean, so isTopping is
         * the one state field callers can change on a parsed detail.
         */
        public int getIsTopping() {
            return isTopping;
        }

        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }


        /**
         * Returns the same field as getIsCollections, so both names read isCollections.
         */
        public int getIsCollection() {
            return isCollections;
        }

        public int getIsPublic() {
            return isPublic;
        }


        public String getIp() {
            if (ip == null) {
                return "";

            }
            return ip;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getBookId() {
            if (bookId == null) {
                return "";

            }
            return bookId;
        }

        public String getCloudBookId() {
            if (cloudBookId == null) {
                return "";

            }
            return cloudBookId;
        }

        public String getStudentId() {
            if (studentId == null) {
                return "";

            }
            return studentId;
        }

        /**
         * The empty fallback list is new on each call and not stored, so adding corrections to it
         * does not change this bean.
         */
        public List<VoiceCorrectionBean> getVoiceCorrection() {
            if (voiceCorrection == null) {
                return new ArrayList<>();

            }
            return voiceCorrection;
        }

        /**
         * Returns the stored list as is, so callers must check for null before iterating.
         */
        public ArrayList<TeacherVoiceBean> getTeacherVoiceMap() {
            return teacherVoiceMap;
        }

        public void setTeacherVoiceMap(ArrayList<TeacherVoiceBean> teacherVoiceMap) {
            this.teacherVoiceMap = teacherVoiceMap;
        }


        public int getIsCorrecting() {
            return isCorrecting;
        }

        public String getGroupName() {
            if (groupName == null) {
                return "";

            }
            return groupName;
        }

        public int getIsCollections() {
            return isCollections;
        }


        public String getMsgIcon() {
            if (msgIcon == null) {
                return "";

            }
            return msgIcon;
        }

        public String getSendTime() {
            if (sendTime == null) {
                return "";

            }
            return sendTime;
        }

        public int getLikesNum() {
            return likesNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public int getCollectionsNum() {
            return collectionsNum;
        }

    }

    /**
     * teacherList holds a single TeacherBean, and voiceList holds the VoiceCorrectionBean entries
     * paired with it. Both are returned as stored and may be null.
     */
    public static class TeacherVoiceBean implements Serializable {
        private TeacherBean teacherList;

        private ArrayList<VoiceCorrectionBean> voiceList;

        public ArrayList<VoiceCorrectionBean> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(ArrayList<VoiceCorrectionBean> voiceList) {
            this.voiceList = voiceList;
        }

        public TeacherBean getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(TeacherBean teacherList) {
            this.teacherList = teacherList;
        }

    }

    /**
     * One voice correction: a voice reference and a voiceTime string, a voiceId, and X and Y
     * coordinates kept as strings. Every getter returns "" for null. There are setters for the
     * coordinates and voiceId but none for voice or voiceTime, so those two change only when the
     * fields are written directly.
     */
    public static class VoiceCorrectionBean implements Serializable {
        private String coordinateX;
        private String coordinateY;
        private String voice;
        private String voiceTime;
        private String voiceId;

        public String getVoiceId() {
            if (voiceId == null) {
                return "";

            }
            return voiceId;
        }

        /**
         * Coordinates are strings, so drawing code must parse them. An unset coordinate comes back
         * as "", which Float.parseFloat would reject with a NumberFormatException.
         */
        public String getCoordinateX() {
            if (coordinateX == null) {
                return "";

            }
            return coordinateX;
        }

        public String getCoordinateY() {
            if (coordinateY == null) {
                return "";

            }
            return coordinateY;
        }

        public String getVoice() {
            if (voice == null) {
                return "";

            }
            return voice;
        }

        public String getVoiceTime() {
            if (voiceTime == null) {
                return "";

            }
            return voiceTime;
        }

        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

    }
}
