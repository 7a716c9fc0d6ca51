/*
 * Response whose DataBean wraps a single out_trade_no string; getData returns null when no data
 * was filled.
 */
package com.qualezo.note.bean;

public class OrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
