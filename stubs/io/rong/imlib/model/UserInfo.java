// Stand-in for RongCloud IMLib's user profile (id, name, portrait).
package io.rong.imlib.model;

import android.net.Uri;

/**
 * Not Parcelable in this stub, unlike RongCloud's UserInfo, which is.
 */
public class UserInfo {
    private final String id;
    private String name;
    private String portraitUri;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        setPortraitUri(portraitUri);
    }

    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri == null ? null : Uri.parse(portraitUri);
    }

    public void setPortraitUri(Uri uri) {
        portraitUri = uri == null ? null : uri.toString();
    }
}
