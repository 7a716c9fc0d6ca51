/*
 * Carries one string, content, as a chat message type for the messaging library. encode writes it
 * as JSON bytes and the byte constructor reads them back. The Parcel constructor and writeToParcel
 * copy it across processes.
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
 * Status message telling the contacts tab to refresh its red dot; not stored.
 */
@MessageTag(value = "RZ:RZBubbleCount", flag = 0)
public class BubbleCountsMessage extends MessageContent {
    private String content;

    public BubbleCountsMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString gives an empty string when the key is missing; on malformed JSON the catch
            // leaves content null.
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BubbleCountsMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value stores no key, so a null content encodes as {} and
            // decodes back as an empty string.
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

    public static final Creator<BubbleCountsMessage> CREATOR = new Creator<BubbleCountsMessage>() {
        @Override
        public BubbleCountsMessage createFromParcel(Parcel source) {
            return new BubbleCountsMessage(source);
        }

        @Override
        public BubbleCountsMessage[] newArray(int size) {
            return new BubbleCountsMessage[size];
        }
    };
}
