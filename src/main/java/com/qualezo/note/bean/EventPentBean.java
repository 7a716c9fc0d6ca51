/*
 * Immutable event holding one connect flag, which is set only by the constructor and read through
 * isConnect.
 */
package com.qualezo.note.bean;

public class EventPentBean {

    private boolean connect;

    public EventPentBean(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
