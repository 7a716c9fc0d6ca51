/*
 * Mutable membership record with an id, a name, an expiry date string and an int type; only type
 * can be read back through a getter.
 */
package com.qualezo.note.bean;

public class VipBean {

    private String id;
    private String name;
    private String expireDate;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
