/*
 * Describes a team invitation as a message with flag 0, which keeps it out of storage and unread
 * counts. Six fields, one int and five strings, travel as JSON bytes through encode and the byte
 * constructor, and through a Parcel with the int first. Getters expose the id, the title and the
 * date.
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
 * Invitation into a team; the group fields map onto Events.ReceiveInvitationMsg.Content.
 */
@MessageTag(value = "RZ:RZGroupInvitation", flag = 0)
public class GroupInvitationMessage extends MessageContent {
    private int contentId;
    private String msgTitle;
    private String msgDate;
    private String groupId;
    private String groupName;
    private String groupIcon;

    public GroupInvitationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optInt gives 0 for a missing or unparsable contentId, so a 0 cannot be told apart
            // from an absent id.
            contentId = json.optInt("contentId");
            // Each string is empty when its key is missing. If the whole payload is malformed, the
            // catch leaves every field at its default: 0 for the int and null for the strings.
            msgTitle = json.optString("msgTitle");
            msgDate = json.optString("msgDate");
            groupId = json.optString("groupId");
            groupName = json.optString("groupName");
            groupIcon = json.optString("groupIcon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public GroupInvitationMessage(Parcel in) {
        // The int comes first and the strings follow in field order, mirroring writeToParcel; any
        // change must be made on both sides.
        contentId = in.readInt();
        msgTitle = ParcelUtils.readFromParcel(in);
        msgDate = ParcelUtils.readFromParcel(in);
        groupId = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        groupIcon = ParcelUtils.readFromParcel(in);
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
            // contentId is always written because an int cannot be null. String fields that are
            // null are omitted: for example, a null groupIcon encodes without a groupIcon key and
            // decodes as an empty string.
            json.put("contentId", contentId);
            json.put("msgTitle", msgTitle);
            json.put("msgDate", msgDate);
            json.put("groupId", groupId);
            json.put("groupName", groupName);
            json.put("groupIcon", groupIcon);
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
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, groupIcon);
    }

    public static final Creator<GroupInvitationMessage> CREATOR = new Creator<GroupInvitationMessage>() {
        @Override
        public GroupInvitationMessage createFromParcel(Parcel source) {
            return new GroupInvitationMessage(source);
        }

        @Override
        public GroupInvitationMessage[] newArray(int size) {
            return new GroupInvitationMessage[size];
        }
    };
}
