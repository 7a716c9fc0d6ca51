/*
 * Response that adds a list of DataBean entries to BaseBean's code and message. No code here
 * assigns the fields, so they stay null unless filled from outside, for example by reflection.
 */
package com.qualezo.note.bean;

import java.util.List;

public class ApplyGroupBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry holding an id, an applyId, a teamName and an icon string; each getter returns null
     * for a field that was never filled.
     */
    public static class DataBean {
        private String id;
        private String applyId;
        private String teamName;
        private String icon;

        public String getId() {
            return id;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
