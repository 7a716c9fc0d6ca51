/*
 * Mutable holder for a single path string, with a getter and a setter.
 */
package com.qualezo.note.bean;

public class LookPictureBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
