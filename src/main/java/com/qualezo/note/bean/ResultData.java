/*
 * Parses a JSON string into a code and a message; getMsg returns the message, or "" when it is
 * absent.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultData implements Serializable {
    private static final String CODE = "code";
    private static final String MESSAGE = "message";
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;

    /**
     * Reads code first, then message. If code is present but not numeric, getInt throws and the
     * catch also skips message. Example: {"code":200} gives code 200 and a null message, while
     * unparseable text leaves code 0.
     */
    public ResultData(String string) {
        try {
            JSONObject resp = new JSONObject(string);
            if (!resp.isNull(CODE)) {
                code = resp.getInt(CODE);
            }
            if (!resp.isNull(MESSAGE)) {
                message = resp.getString(MESSAGE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMsg() {
        if (getMessage() != null) {
            return getMessage();
        } else {
            return "";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
