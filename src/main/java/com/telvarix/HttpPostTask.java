/*
 * Sends one JSON POST request on whatever thread runs it and hands the response text to a
 * callback. run opens the connection with the given timeouts, sets a UTF-8 JSON content type and
 * any extra HttpHeader entries, writes postBody and reads the body only for HTTP 200. The
 * connection is disconnected before the callback receives the result, which also happens when an
 * Exception ended the request.
 */
package com.telvarix;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

final class HttpPostTask implements Runnable {
    String baseUrl = "";
    int connectTimeout;
    int readTimeout;
    List headers;
    String postBody = "";
    StringResultCallback callback;
    HttpPostTask(String url, int connectTimeout, int readTimeout, List headers, String body, StringResultCallback callback) {
        this.baseUrl = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.headers = headers;
        this.postBody = body;
        this.callback = callback;
    }
    public final void run() {
        // It stays empty on a non-200 code or any exception, so the callback cannot tell failure
        // from an empty body.
        String response = "";
        HttpURLConnection httpUrlConn = null;
        try {
            try {
                httpUrlConn = (HttpURLConnection) new URL(baseUrl).openConnection();
                httpUrlConn.setConnectTimeout(connectTimeout);
                httpUrlConn.setReadTimeout(readTimeout);
                httpUrlConn.setDoInput(true);
                httpUrlConn.setDoOutput(true);
                httpUrlConn.setRequestMethod("POST");
                httpUrlConn.setUseCaches(false);
                // Set before the custom headers, so a list entry named Content-Type replaces this
                // value; entries with an empty name are skipped.
                httpUrlConn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                if ((headers != null) && (!headers.isEmpty())) {
                    Iterator iterator = headers.iterator();
                    while (iterator.hasNext()) {
                        // The list is untyped, and each element is cast to HttpHeader here.
                        HttpHeader header = (HttpHeader) iterator.next();
                        if (!StringUtil.isEmpty(header.name)) {
                            httpUrlConn.setRequestProperty(header.name, header.value);
                        }
                    }
                }
                OutputStream outputStream = httpUrlConn.getOutputStream();
                outputStream.write(postBody.getBytes());
                outputStream.flush();
                outputStream.close();

                int responseCode = httpUrlConn.getResponseCode();

                LogUtil.i(baseUrl + "服务器响应码:" + responseCode);
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    InputStream inStream = httpUrlConn.getInputStream();
                    BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inStream));

                    StringBuffer strBuffer = new StringBuffer();
                    String str;
                    // readLine strips line breaks, so a multi-line body arrives joined into one
                    // line; for example, "a\nb" becomes "ab".
                    while ((str = bufferedreader.readLine()) != null) {
                        strBuffer.append(str);
                    }
                    response = strBuffer.toString();
                    bufferedreader.close();
                    inStream.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This disconnect covers every path through the inner try, so the connection is
                // already closed when the callback below runs.
                if (httpUrlConn != null) {
                    httpUrlConn.disconnect();
                }
            }
        } catch (Throwable throwable) {
            if (httpUrlConn != null) {
                httpUrlConn.disconnect();
            }
            throw throwable;
        }

        // The callback runs on the thread that executed run, not necessarily the UI thread.
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
