// Stand-in for RongCloud IMKit's picked-media record.
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
