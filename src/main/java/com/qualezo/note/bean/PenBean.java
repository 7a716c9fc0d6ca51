/*
 * Mutable record of a pen's id, name and connect flag. The id is fixed by the constructor, while
 * the name and the connect state can change later.
 */
package com.qualezo.note.bean;

public class PenBean {

    private String id;
    private String name;
    /**
     * Starts false because the constructor does not set it; only setConnect changes it.
     */
    private boolean connect;

    public PenBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
