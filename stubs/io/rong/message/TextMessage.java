// Stand-in for RongCloud's built-in text message ("RC:TxtMsg", JSON field content).
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage(new byte[0]);
        m.content = text;
        return m;
    }

    public TextMessage(byte[] data) {
        JSONObject o = Json.parse(data);
        content = o.optString("content", null);
        setExtra(o.optString("extra", null));
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Only content and extra are encoded, unlike the SDK's text message, which also carries
        // the attached user info when one is set.
        return Json.of("content", content, "extra", getExtra()).toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        public TextMessage createFromParcel(Parcel in) {
            TextMessage m = obtain(ParcelUtils.readFromParcel(in));
            m.setExtra(ParcelUtils.readFromParcel(in));
            return m;
        }

        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
