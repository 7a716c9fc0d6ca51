/*
 * Holds an int id and two strings, a title and a date, as a custom chat message and moves them two
 * ways. encode and the byte[] constructor convert them to and from a UTF-8 JSON object keyed
 * contentId, msgTitle and msgDate. writeToParcel, the Parcel constructor and CREATOR pass them
 * between Android components. With no factory or setters, instances come only from decoding, and
 * the getters expose the fields read-only.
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
 * Invitation into an enterprise team; contentId is the application to accept.
 */
@MessageTag(value = "RZ:RZGroupAuthenticationMsg", flag = 3)
public class GroupSystemInvitationMessage extends MessageContent {
    private int contentId;
    private String msgTitle;
    private String msgDate;

    /**
     * Malformed JSON is only logged and leaves the defaults: contentId 0 and both strings null.
     * Missing keys give 0 for the id and an empty string for the text fields.
     */
    public GroupSystemInvitationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            contentId = json.optInt("contentId");
            msgTitle = json.optString("msgTitle");
            msgDate = json.optString("msgDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, title, date. Changing one side alone
     * shifts every later field.
     */
    public GroupSystemInvitationMessage(Parcel in) {
        contentId = in.readInt();
        msgTitle = ParcelUtils.readFromParcel(in);
        msgDate = ParcelUtils.readFromParcel(in);
    }

    public int getContentId() {
        return contentId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgDate() {
        return msgDate;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("contentId", contentId);
            // Putting a null string removes the key, so a null msgTitle is left out and decodes
            // back as an empty string.
            json.put("msgTitle", msgTitle);
            json.put("msgDate", msgDate);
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
        dest.writeInt(contentId);
        ParcelUtils.writeToParcel(dest, msgTitle);
        ParcelUtils.writeToParcel(dest, msgDate);
    }

    /**
     * createFromParcel defers to the Parcel constructor, so the read order lives in one place.
     */
    public static final Creator<GroupSystemInvitationMessage> CREATOR = new Creator<GroupSystemInvitationMessage>() {
        @Override
        public GroupSystemInvitationMessage createFromParcel(Parcel source) {
            return new GroupSystemInvitationMessage(source);
        }

        @Override
        public GroupSystemInvitationMessage[] newArray(int size) {
            return new GroupSystemInvitationMessage[size];
        }
    };
}
