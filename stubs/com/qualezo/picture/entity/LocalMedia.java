// Stands in for the picture selector's chosen item: file paths of the picked picture and of its crop.
package com.qualezo.picture.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
