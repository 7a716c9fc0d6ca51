package com.qualezo.note.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qualezo.note.net.RequestParams;

import java.util.Map;

/**
 * Common type of the models a presenter holds.
 */
public class BaseModel {

    /**
     * Sends each field of a request bean as one JSON param, so the bean is the body.
     */
    protected static RequestParams addBeanParams(RequestParams params, Object bean) {
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
            params.addParams(entry.getKey(), entry.getValue());
        }
        return params;
    }
}
