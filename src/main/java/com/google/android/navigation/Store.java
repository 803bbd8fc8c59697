/*
 * A client for the content server. Every fetch calls its callback's onStart on the calling thread,
 * runs the HTTP request on one background thread, hands the result to the data manager and posts
 * the outcome back to the main thread. The executor has a single thread, so requests run one at a
 * time in the order they were submitted. get and post share request, which quotes the URL, checks
 * the status code and reads the whole body as UTF-8. The base address comes from preferences, with
 * a string resource as the fallback.
 */
package com.google.android.navigation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.evdenia.AppComponents;
import com.evdenia.dtos.models.StatDataListResponse;
import com.evdenia.happygurupurnima.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The store: talks to the content server. Requests run on a background thread; callbacks are
 * delivered on the main thread. The server address is the "content_server_url" setting.
 */
public class Store extends BaseController {

    private static final String TAG = "Store";

    /**
     * One worker thread, so a content sync and a page fetch never run at the same time.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Store(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Downloads the content document and hands it to the data manager to keep.
     */
    public void syncAppData(final Context context, final LauncherCallback callback) {
        // Runs on the caller's thread, before the background work is queued.
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // Any exception, whether from the download or from saveContent, is logged and
                    // ends as onComplete(false).
                    getComponents().getDataManager().saveContent(context, get(getBaseUrl(context) + "content.json"));
                    ok = true;
                } catch (Exception e) {
                    getComponents().getLogger().error(TAG, "Content sync failed", e);
                }
                // Runs on success and on failure alike, so each queued sync ends in exactly one
                // onComplete call.
                complete(callback, ok);
            }
        });
    }

    /**
     * Downloads the app links (all, promoted, similar) and hands them to the data manager.
     */
    public void fetchAppLinks(final Context context, final LauncherCallback callback) {
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    // Follows the same pattern as syncAppData, against applinks.json.
                    getComponents().getDataManager().saveAppLinks(context, get(getBaseUrl(context) + "applinks.json"));
                    ok = true;
                } catch (Exception e) {
                    getComponents().getLogger().error(TAG, "App links fetch failed", e);
                }
                complete(callback, ok);
            }
        });
    }

    /**
     * Fetches one page of static data from a full URL; liked rows come back marked liked.
     */
    public void fetchStaticDataList(final Context context, final String fullUrl, final StaticDataCallback callback) {
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StatDataListResponse response = null;
                try {
                    // A failure while parsing or while marking liked rows throws away the whole
                    // page, so the caller gets false and null, never part of a page.
                    response = new Gson().fromJson(get(fullUrl), StatDataListResponse.class);
                    getComponents().getDataManager().markLikedStaticData(context, response.getItems());
                } catch (Exception e) {
                    response = null;
                    getComponents().getLogger().error(TAG, "Static data fetch failed: " + fullUrl, e);
                }
                // Copied into a final local because the posted Runnable can capture only
                // effectively final variables.
                final StatDataListResponse result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result != null, result);
                    }
                });
            }
        });
    }

    /**
     * The content server's address, always ending in "/": the "content_server_url" entry of the
     * "settings" preferences, else the string resource of the same name.
     */
    public String getBaseUrl(Context context) {
        // The preference overrides the bundled resource, and the value is used as a plain prefix,
        // as in base + "content.json".
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("content_server_url", context.getString(R.string.content_server_url));
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GETs a URL and returns the body; throws on a failed request. Call off the main thread.
     */
    public String get(String url) throws IOException {
        return request(url, "GET", null);
    }

    /**
     * POSTs a JSON body and returns the reply body; throws on a failed request. Call off the main
     * thread.
     */
    public String post(String url, String json) throws IOException {
        return request(url, "POST", json);
    }

    private String request(String url, String method, String json) throws IOException {
        URL parsed = new URL(url);
        try {
            // Quotes characters a URL may not hold as they are (such as the spaces of a raw search query).
            parsed = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                    parsed.getPath(), parsed.getQuery(), parsed.getRef()).toURL();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        HttpURLConnection connection = (HttpURLConnection) parsed.openConnection();
        try {
            connection.setRequestMethod(method);
            if (json != null) {
                // Only post passes a body, so a GET never opens the output stream.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 throws, so a 404 becomes an IOException reading "HTTP
            // 404 for GET" followed by the URL.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + method + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Reads in 8 KB chunks until the end of the stream, so the whole body is held in
                // memory before it is decoded.
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response headers name.
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether the body was read or an exception was thrown, so the connection is
            // released either way.
            connection.disconnect();
        }
    }

    /**
     * Reports only the success flag and passes no messages to the varargs.
     */
    private void complete(final LauncherCallback callback, final boolean ok) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(ok);
            }
        });
    }
}
