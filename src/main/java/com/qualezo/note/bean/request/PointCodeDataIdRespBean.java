/*
 * Response wrapper whose data is a list of entries, each exposing a single dataId string.
 */
package com.qualezo.note.bean.request;

import com.qualezo.note.bean.BaseBean;

import java.util.List;

public class PointCodeDataIdRespBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dataId;

        public String getDataId() {
            return dataId;
        }
    }
}
