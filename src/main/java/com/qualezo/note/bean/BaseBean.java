/*
 * Base of the response beans, holding an int status code and a message; subclasses add their own
 * data field.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Never returns null: a missing message comes back as the empty string, so callers can show or
     * compare it without a null check.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }
}
