package com.qualezo.note.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.qualezo.note.bean.CalendarMessageBean;
import com.qualezo.note.util.GsonUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Schedule shared into a chat; content is the CalendarMessageBean JSON.
 */
@MessageTag(value = "RZ:ScheduleMsg", flag = 3)
public class CalendarMessage extends MessageContent {
    private String content;

    public CalendarMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CalendarMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    /** A schedule is found in the chats by its theme. */
    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(GsonUtil.fromJson(content, CalendarMessageBean.class).getTheme());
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

    public static final Creator<CalendarMessage> CREATOR = new Creator<CalendarMessage>() {
        @Override
        public CalendarMessage createFromParcel(Parcel source) {
            return new CalendarMessage(source);
        }

        @Override
        public CalendarMessage[] newArray(int size) {
            return new CalendarMessage[size];
        }
    };
}
