/*
 * Mutable wrapper around one map from string keys to MessageGroupInfoBean.DataBean; the setter
 * stores the map by reference, so later changes to it show through.
 */
package com.qualezo.note.bean;

import java.util.Map;

public class MessageTeamBean {

    private Map<String, MessageGroupInfoBean.DataBean> mapBean;

    public Map<String, MessageGroupInfoBean.DataBean> getMapBean() {
        return mapBean;
    }

    public void setMapBean(Map<String, MessageGroupInfoBean.DataBean> mapBean) {
        this.mapBean = mapBean;
    }
}
