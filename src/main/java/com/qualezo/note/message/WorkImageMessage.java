/*
 * Wraps one content string as a custom chat message that can be created locally through obtain,
 * sent as a one-key UTF-8 JSON object, and passed between components in a Parcel. The string is
 * left unparsed here. WorkImageMessageProvider reads it both as a bean for the card and as JSON
 * for its extra object.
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
 * Shared page or work image; content is the WorkImageMessageBean JSON.
 */
@MessageTag(value = "RZ:WorkImageMsg", flag = 3)
public class WorkImageMessage extends MessageContent {
    private String content;

    /**
     * Private, so local code goes through obtain; the byte[] and Parcel constructors serve
     * decoding.
     */
    private WorkImageMessage() {
    }

    /**
     * Stores content unchecked. Null or empty content makes the list card stay blank, and a tap on
     * it opens nothing.
     */
    public static WorkImageMessage obtain(String content) {
        WorkImageMessage message = new WorkImageMessage();
        message.content = content;
        return message;
    }

    /**
     * A malformed payload is only logged and leaves content null.
     */
    public WorkImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public WorkImageMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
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

    public static final Creator<WorkImageMessage> CREATOR = new Creator<WorkImageMessage>() {
        @Override
        public WorkImageMessage createFromParcel(Parcel source) {
            return new WorkImageMessage(source);
        }

        @Override
        public WorkImageMessage[] newArray(int size) {
            return new WorkImageMessage[size];
        }
    };
}
