/*
 * Builds and runs one blocking HTTP request with OkHttp through chained setters. The caller picks
 * GET or POST, sets the url and the express and params maps, then calls getResultSynBeString to
 * get the body as text. All instances share one static OkHttpClient and its connection pool. url
 * must be set first, because HttpUrl.get throws on a null or malformed address.
 */
package com.solnenix.opalyer.network.orgokhttp.webfac;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHttp {

    private static final OkHttpClient client = new OkHttpClient();
    private boolean post;
    private String url;
    private Map<String, String> express = new HashMap<String, String>();
    private Map<String, String> params = new HashMap<String, String>();

    public DefaultHttp createGet() {
        post = false;
        return this;
    }

    public DefaultHttp createPost() {
        post = true;
        return this;
    }

    public DefaultHttp url(String url) {
        this.url = url;
        return this;
    }

    public DefaultHttp setExpress(Map<String, String> express) {
        // Replaces the map rather than merging into it, and keeps a reference to the caller's map.
        this.express = express;
        return this;
    }

    public DefaultHttp setParam(Map<String, String> params) {
        this.params = params;
        return this;
    }

    // Express values go in the query; params too for GET, in a form body for POST.
    public String getResultSynBeString() throws IOException {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : express.entrySet()) {
            query.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // Returns the body whatever the HTTP status; only transport failures throw. For example, a
        // GET with express {a=1} and params {b=2} requests url?a=1&b=2. execute blocks, so Android
        // callers must stay off the main thread.
        try (Response response = client.newCall(request.url(query.build()).build()).execute()) {
            return response.body().string();
        }
    }
}
