/*
 * Sends one form-encoded request on its own thread and passes the answer's body to the request's
 * listener through the Handler given at construction. Any I/O failure passes an empty string
 * instead. Call setRequest, setUrlString, and with auth also setmApp and setAuth, before start():
 * run reads them and the constructor sets none of them. The method is upper-cased once, so the GET
 * and POST checks in send match whatever casing was passed.
 */
package com.zenvavo.shijianlin.Request;

import android.content.Context;
import android.os.Handler;

import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.ClientApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one request off the main thread and hands the body of the answer to the request's
 * listener on the given Handler. A request that fails hands on an empty body.
 */
public class RequestThread extends Thread {
    private final String method;
    private final Handler handler;
    private RequestEetity request;
    private ClientApp mApp;
    private boolean auth;
    private String urlString;

    public RequestThread(String protocol, String method, Context context, Handler handler) {
        this.method = method.toUpperCase();
        this.handler = handler;
    }

    public void setRequest(RequestEetity request) {
        this.request = request;
    }

    public void setmApp(ClientApp mApp) {
        this.mApp = mApp;
    }

    /**
     * With auth the member id and token go with the request, so the server answers for that
     * member.
     */
    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    @Override
    public void run() {
        // The network work runs on this thread. Only the listener call is posted, so the listener
        // runs on the thread of the Handler's looper and may touch views there.
        final String body = send();
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.getResponsePareseListener().onParese(body);
            }
        });
    }

    private String send() {
        try {
            // A null body counts as empty, so the auth pair then starts the string with no leading
            // '&'. A body "page=1" becomes "page=1&memberIdx=…&token=…".
            String params = request.getSendData() == null ? "" : request.getSendData();
            if (auth) {
                params += (params.length() > 0 ? "&" : "") + "memberIdx=" + URLEncoder.encode(mApp.getMemberIdx(), "UTF-8")
                        + "&token=" + URLEncoder.encode(AppConfig.token, "UTF-8");
            }
            String url = urlString;
            if (method.equals("GET") && params.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + params;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            // An HTTP status of 400 or above makes getInputStream throw. That lands in the catch
            // below and yields an empty body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
