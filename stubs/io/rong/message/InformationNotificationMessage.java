// Stand-in for RongCloud's built-in information notification ("RC:InfoNtf", JSON fields message, extra).
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public static InformationNotificationMessage obtain(String text) {
        InformationNotificationMessage m = new InformationNotificationMessage(new byte[0]);
        m.message = text;
        return m;
    }

    public InformationNotificationMessage(byte[] data) {
        JSONObject o = Json.parse(data);
        message = o.optString("message", null);
        setExtra(o.optString("extra", null));
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // Only message and extra are encoded here and parcelled below; RongCloud's version also
        // writes the sender's user info, under "user" in the JSON.
        return Json.of("message", message, "extra", getExtra()).toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        public InformationNotificationMessage createFromParcel(Parcel in) {
            InformationNotificationMessage m = obtain(ParcelUtils.readFromParcel(in));
            m.setExtra(ParcelUtils.readFromParcel(in));
            return m;
        }

        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
