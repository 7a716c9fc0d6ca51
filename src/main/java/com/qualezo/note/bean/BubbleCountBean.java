/*
 * Response listing per-id counters, each entry holding a totalCount, a taskCount, a promptCount
 * and an applyCount. The four are separate fields: nothing here derives totalCount from the
 * others, so it holds whatever was filled in.
 */
package com.qualezo.note.bean;

import java.util.List;

public class BubbleCountBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private int totalCount;
        private int taskCount;
        private int promptCount;
        private int applyCount;

        public String getId() {
            return id;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public int getPromptCount() {
            return promptCount;
        }

        public int getApplyCount() {
            return applyCount;
        }
    }
}
