// Stands in for the picture selector's media kinds.
package com.qualezo.picture.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
