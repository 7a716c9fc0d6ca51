/*
 * Holds one JSON string as a chat message type for the messaging library. It is decoded from the
 * bytes received and re-encoded the same way. getContent exposes the raw string, which the caller
 * parses for the command.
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
 * Command notice from the server; content is the MessageNTFBean JSON (extra names the command). Not stored, not counted.
 */
@MessageTag(value = "RZ:CommandMessageNtf", flag = 0)
public class CommandMessageMessage extends MessageContent {
    private String content;

    public CommandMessageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The payload is itself JSON whose content value is another JSON string, so the caller
            // parses twice. A missing key gives an empty string; malformed bytes leave content
            // null.
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CommandMessageMessage(Parcel in) {
        // Must read exactly what writeToParcel wrote: a single string.
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // put with null drops the key, so an unset content encodes as {}.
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

    public static final Creator<CommandMessageMessage> CREATOR = new Creator<CommandMessageMessage>() {
        @Override
        public CommandMessageMessage createFromParcel(Parcel source) {
            return new CommandMessageMessage(source);
        }

        @Override
        public CommandMessageMessage[] newArray(int size) {
            return new CommandMessageMessage[size];
        }
    };
}
