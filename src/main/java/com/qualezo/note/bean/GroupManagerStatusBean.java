/*
 * Response holding one DataBean of four int group settings: onlyLeaderOperation, isMemberSharing,
 * isExamine and allProhibitionsSpeak. Each reads 0 when the response omits it, so 0 cannot be told
 * apart from absence.
 */
package com.qualezo.note.bean;

public class GroupManagerStatusBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int onlyLeaderOperation;
        private int isMemberSharing;
        private int isExamine;
        private int allProhibitionsSpeak;

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public int getIsExamine() {
            return isExamine;
        }

        public int getAllProhibitionsSpeak() {
            return allProhibitionsSpeak;
        }
    }
}
