/*
 * Carries a thumbnail image together with a voice clip as a custom IM message with four string
 * fields: thumbnail, voice URL, voice length and remote URL. It can be filled from raw JSON bytes,
 * from a JSON string through obtain, or from a Parcel, and encode turns it back into JSON bytes.
 * Every getter except getRemoteUrl turns null into an empty string, and encode and writeToParcel
 * read through those getters, so absent fields come back as empty strings, not null.
 */
package com.qualezo.note.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.qualezo.note.bean.ImageVoiceMessageBean;
import com.qualezo.note.util.GsonUtil;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

@MessageTag(value = "RZ:ImageVoiceMessage",flag = 3)
public class ImageVoiceMessage extends MediaMessageContent {
    private String voiceUrl;
    private String voiceTime;
    private String remoteUrl;
    private String thumbnailImage;

    public ImageVoiceMessage() {
    }

    /**
     * Decodes the bytes as UTF-8 JSON and copies each key that is present; a missing key leaves
     * its field null. Null bytes or text that does not parse as JSON leave every field null.
     */
    public ImageVoiceMessage(byte[] data) {
        if (data == null) return;
        String jsonStr = null;
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run; jsonStr stays null only if it does.
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (jsonStr == null) return;

        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);

            if (jsonObj.has("thumbnailImage"))
                setThumbnailImage(jsonObj.optString("thumbnailImage"));
            if (jsonObj.has("voiceUrl"))
                setVoiceUrl(jsonObj.optString("voiceUrl"));
            if (jsonObj.has("voiceTime"))
                setVoiceTime(jsonObj.optString("voiceTime"));
            if (jsonObj.has("remoteUrl"))
                setRemoteUrl(jsonObj.optString("remoteUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a message from a JSON string with the same keys, read through ImageVoiceMessageBean.
     */
    public static ImageVoiceMessage obtain(String content) {
        ImageVoiceMessage model = new ImageVoiceMessage();
        model.setContent(content);
        return model;
    }

    /**
     * Replaces all four fields, including those missing from the JSON, which take whatever the
     * bean holds for them.
     */
    public void setContent(String content) {
        ImageVoiceMessageBean bean = GsonUtil.fromJson(content, ImageVoiceMessageBean.class);
        setThumbnailImage(bean.getThumbnailImage());
        setVoiceUrl(bean.getVoiceUrl());
        setVoiceTime(bean.getVoiceTime());
        setRemoteUrl(bean.getRemoteUrl());

    }

    /**
     * Unlike the other getters, this returns null as it is.
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }


    public String getThumbnailImage() {
        if(thumbnailImage == null)
            return "";
        return thumbnailImage;
    }

    public String getVoiceUrl() {
        if(voiceUrl == null)
            return "";
        return voiceUrl;
    }

    public String getVoiceTime() {
        if(voiceTime == null)
            return "";
        return voiceTime;
    }

    /**
     * Writes only a non-empty thumbnail, voice URL and voice time, so a message whose only field
     * is voiceUrl "a.mp3" encodes to {"voiceUrl":"a.mp3"}. remoteUrl is written whenever it is not
     * null, even when empty.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj  = new JSONObject();
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            if (!TextUtils.isEmpty(getThumbnailImage())) {
                json.put("thumbnailImage", "\"" + getThumbnailImage() + "\"");
                jsonObj.put("thumbnailImage",getThumbnailImage());
            }
            if (!TextUtils.isEmpty(getVoiceUrl())) {
                json.put("voiceUrl", getVoiceUrl());
                jsonObj.put("voiceUrl",getVoiceUrl());
            }
            if (!TextUtils.isEmpty(getVoiceTime())) {
                json.put("voiceTime", getVoiceTime());
                jsonObj.put("voiceTime",getVoiceTime());
            }
            if (getRemoteUrl() != null) {
                json.put("remoteUrl", getRemoteUrl());
                jsonObj.put("remoteUrl",getRemoteUrl());
            }
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());

        }

        // The fastjson object is the one serialized into the payload bytes.
        return jsonObj.toJSONString().getBytes();
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<ImageVoiceMessage> CREATOR = new Creator<ImageVoiceMessage>() {
        @Override
        public ImageVoiceMessage createFromParcel(Parcel source) {
            return new ImageVoiceMessage(source);
        }

        @Override
        public ImageVoiceMessage[] newArray(int size) {
            return new ImageVoiceMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order,
     * so changing one means changing the other. Null fields other than remoteUrl go out as empty
     * strings through the getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getThumbnailImage());
        ParcelUtils.writeToParcel(dest, getVoiceUrl());
        ParcelUtils.writeToParcel(dest, getVoiceTime());
        ParcelUtils.writeToParcel(dest, getRemoteUrl());
    }

    /**
     * Reads the four strings back in the order writeToParcel wrote them.
     */
    public ImageVoiceMessage(Parcel in) {
        setThumbnailImage(ParcelUtils.readFromParcel(in));
        setVoiceUrl(ParcelUtils.readFromParcel(in));
        setVoiceTime(ParcelUtils.readFromParcel(in));
        setRemoteUrl(ParcelUtils.readFromParcel(in));
    }

    /**
     * Prints the raw fields, so unset values show as null, not as the empty strings the getters
     * return.
     */
    @Override
    public String toString() {
        return "ImageVoiceMessage{" +
                " voiceUrl='" + voiceUrl + '\'' +
                ", voiceTime='" + voiceTime + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", thumbnailImage='" + thumbnailImage + '\'' +
                '}';
    }
}
