/*
 * Mutable holder for one message's media: a thumbnail image, a remote URL, a voice URL with its
 * voiceTime, and local paths for the voice and the image. The fields are set one at a time through
 * setters. The two local paths have setters only, so they can be read only by reflection.
 */
package com.qualezo.note.bean;

public class ImageVoiceMessageBean {

    private String thumbnailImage;
    private String remoteUrl;
    private String voiceUrl;
    /**
     * voiceTime is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String voiceTime;
    private String voiceLocalPath;
    private String imgLocalPath;

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }
}
