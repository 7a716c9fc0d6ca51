/*
 * Response wrapper listing membership records, each with an id, a name, an expiry date and an int
 * type, all read-only.
 */
package com.qualezo.note.bean;

import java.util.List;

public class VipInfoBean extends BaseBean {

    private List<VipInfoTemp> data;

    public List<VipInfoTemp> getData() {
        return data;
    }

    public static class VipInfoTemp {
        private String id;
        private String name;
        /**
         * Expiry stays a raw string; this class does no date parsing or comparison.
         */
        private String expireDate;
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public int getType() {
            return type;
        }
    }
}
