/*
 * Wraps one opaque string, content, as a custom chat message. encode and the byte[] constructor
 * carry it inside a one-key UTF-8 JSON object, and the Parcel constructor with writeToParcel pass
 * it between components. The string is never parsed here, so whatever JSON it holds is read by its
 * consumers.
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
 * Live-session card; content is the LiveImageMessageBean JSON.
 */
@MessageTag(value = "RZ:LiveVideoMsg", flag = 3)
public class LiveMessage extends MessageContent {
    private String content;

    /**
     * A malformed payload is only logged and leaves content null. A payload without the key yields
     * an empty string instead.
     */
    public LiveMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LiveMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null content drops the key, so it decodes back as an empty string.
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

    public static final Creator<LiveMessage> CREATOR = new Creator<LiveMessage>() {
        @Override
        public LiveMessage createFromParcel(Parcel source) {
            return new LiveMessage(source);
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };
}
