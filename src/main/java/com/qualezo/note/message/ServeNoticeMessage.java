/*
 * Holds a single content string as a custom chat message. It is encoded as a one-key UTF-8 JSON
 * object for transport and as one Parcel string for in-process passing. Both directions use the
 * same key, so a payload produced by encode round-trips through the byte[] constructor.
 */
package com.qualezo.note.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Service notice from the server; content is its text or JSON.
 */
@MessageTag(value = "RZ:RZServeNoticeMsg", flag = 3)
public class ServeNoticeMessage extends MessageContent {
    private String content;

    /**
     * Bad JSON is logged and leaves content null; a missing key gives an empty string.
     */
    public ServeNoticeMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must read exactly what writeToParcel writes: one string and nothing more.
     */
    public ServeNoticeMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<ServeNoticeMessage> CREATOR = new Creator<ServeNoticeMessage>() {
        @Override
        public ServeNoticeMessage createFromParcel(Parcel source) {
            return new ServeNoticeMessage(source);
        }

        @Override
        public ServeNoticeMessage[] newArray(int size) {
            return new ServeNoticeMessage[size];
        }
    };
}
