/*
 * Response whose DataBean wraps a single teamCode string; getData returns null when no data was
 * filled, so check it before reading teamCode.
 */
package com.qualezo.note.bean;

public class CreateTeamCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teamCode;

        public String getTeamCode() {
            return teamCode;
        }
    }
}
