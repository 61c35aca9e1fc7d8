package com.braromex.utils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class VolleyClientUtils {
    private static RequestQueue requestQueue;
    private final Map<String, String> params = new HashMap<>();
    private final OnRequestStringListener listener;
    private String url;

    public interface OnRequestStringListener {
        void onSuccess(String response);

        void onError(VolleyError error);
    }

    public VolleyClientUtils(Context context, OnRequestStringListener listener) {
        synchronized (VolleyClientUtils.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        this.listener = listener;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Queues a string request with the method (0 is GET, whose params go into the query string;
     * otherwise they go into the body).
     */
    public void getString(int method) {
        String requestUrl = url;
        if (method == Request.Method.GET) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            requestUrl = builder.build().toString();
        }
        requestQueue.add(new StringRequest(method, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
