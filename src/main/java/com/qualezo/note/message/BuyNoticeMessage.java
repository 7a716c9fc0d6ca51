/*
 * Defines a message with three strings that the messaging library stores and counts as unread
 * (flag 3). The same fields travel two ways: as JSON bytes through encode and the byte
 * constructor, and through a Parcel in a fixed order. Getters expose them to whatever displays the
 * notice.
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
 * Purchase notice: what was bought, when, and until when the membership runs.
 */
@MessageTag(value = "RZ:RZBuyNoticeMsg", flag = 3)
public class BuyNoticeMessage extends MessageContent {
    private String msgTitle;
    private String msgBuyDate;
    private String msgEndDate;

    public BuyNoticeMessage(byte[] data) {
        try {
            // Bytes are read as UTF-8, matching encode. A malformed payload leaves all three
            // fields null; a missing key gives an empty string.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            msgTitle = json.optString("msgTitle");
            msgBuyDate = json.optString("msgBuyDate");
            msgEndDate = json.optString("msgEndDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BuyNoticeMessage(Parcel in) {
        // Reads in the order writeToParcel writes; reordering either side would swap the dates and
        // the title.
        msgTitle = ParcelUtils.readFromParcel(in);
        msgBuyDate = ParcelUtils.readFromParcel(in);
        msgEndDate = ParcelUtils.readFromParcel(in);
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgBuyDate() {
        return msgBuyDate;
    }

    public String getMsgEndDate() {
        return msgEndDate;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are left out of the JSON, so they come back as empty strings after a
            // round trip.
            json.put("msgTitle", msgTitle);
            json.put("msgBuyDate", msgBuyDate);
            json.put("msgEndDate", msgEndDate);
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
        ParcelUtils.writeToParcel(dest, msgTitle);
        ParcelUtils.writeToParcel(dest, msgBuyDate);
        ParcelUtils.writeToParcel(dest, msgEndDate);
    }

    public static final Creator<BuyNoticeMessage> CREATOR = new Creator<BuyNoticeMessage>() {
        @Override
        public BuyNoticeMessage createFromParcel(Parcel source) {
            return new BuyNoticeMessage(source);
        }

        @Override
        public BuyNoticeMessage[] newArray(int size) {
            return new BuyNoticeMessage[size];
        }
    };
}
