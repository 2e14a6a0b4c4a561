/*
 * Holds a request URL and a JSON body filled through JsonUtils.put; toString returns only the
 * body's JSON text, without the URL.
 */
package com.ble.lib_base.http;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * A request: its URL and the JSON body built with put.
 */
public class HttpBean {

    public String url;
    public JSONObject params = new JSONObject();

    public HttpBean(String url) {
        this.url = url;
    }

    public void put(String key, Object value) {
        JsonUtils.put(params, key, value);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
