package com.solderia.commonlogic.servermanager;

import android.util.Log;

import com.solderia.foundation.error.BaseError;
import com.solderia.foundation.net.NetworkService;
import com.solderia.logic.module.Trans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends requests to the server and hands the parsed response to the request's listener:
 * protobuf requests as a Trans.TransData posted to NetworkService.getPbUrl(), plain requests to their URL.
 */
public class ServerManager {
    private static final String TAG = "ServerManager";
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 20000;
    private static ServerManager instance;

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public void sendPbRequest(BasePbRequest request) {
        BaseResponse response = newResponse(request);
        try {
            byte[] reply = post(NetworkService.getPbUrl(), request.buildTransData().toByteArray(), request);
            Trans.TransData trans = Trans.TransData.parseFrom(reply);
            if (trans.getInt32Result() != 0) {
                deliver(response, new BaseError(BaseError.ERR_SERVER, "result " + trans.getInt32Result()));
                return;
            }
            response.mDataBuffer = trans.getBytesBody().toByteArray();
            response.parseData();
        } catch (IOException e) {
            Log.w(TAG, "pb request failed: " + e);
            deliver(response, new BaseError(BaseError.ERR_NETWORK, e.toString()));
            return;
        }
        deliver(response, null);
    }

    public void sendHttpRequest(BaseRequest request) {
        BaseResponse response = newResponse(request);
        try {
            response.mDataBuffer = post(request.getmUrl(), null, request);
            response.parseData();
        } catch (IOException e) {
            Log.w(TAG, "http request failed: " + e);
            deliver(response, new BaseError(BaseError.ERR_NETWORK, e.toString()));
            return;
        }
        deliver(response, null);
    }

    private void deliver(BaseResponse response, BaseError error) {
        response.mError = error;
        BaseRequest.ResponseListener listener = response.mRequest.getResponseListener();
        if (listener != null) {
            listener.onResponse(response, error == null);
        }
    }

    static BaseResponse newResponse(BaseRequest request) {
        BaseResponse response = null;
        for (Class<?> c = request.getClass(); response == null && c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (!name.endsWith("Request")) {
                continue;
            }
            try {
                Class<?> rc = Class.forName(name.substring(0, name.length() - 7) + "Response", true, c.getClassLoader());
                if (BaseResponse.class.isAssignableFrom(rc)) {
                    response = (BaseResponse) rc.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                // no response class of that name
            }
        }
        if (response == null) {
            response = new BaseResponse();
        }
        response.mRequest = request;
        return response;
    }

    private byte[] post(String url, byte[] body, BaseRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            StringBuilder cookies = new StringBuilder();
            for (Map.Entry<String, String> e : request.getCookies().entrySet()) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(e.getKey()).append('=').append(e.getValue());
            }
            if (cookies.length() > 0) {
                conn.setRequestProperty("Cookie", cookies.toString());
            }
            BaseRequest.RequestFileData file = request.getmFileData();
            if (body == null && file.filePath != null) {
                writeMultipart(conn, file);
            } else {
                byte[] data = body != null ? body : request.getBody().toByteArray();
                conn.setRequestProperty("Content-Type", "application/x-protobuf");
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private void writeMultipart(HttpURLConnection conn, BaseRequest.RequestFileData file) throws IOException {
        String boundary = "----smile" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String name = file.fileName != null ? file.fileName : new File(file.filePath).getName();
        String mime = file.mimeType != null && file.mimeType.length() > 0 ? file.mimeType : "application/octet-stream";
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName
                + "\"; filename=\"" + name + "\"\r\nContent-Type: " + mime + "\r\n\r\n";
        conn.setChunkedStreamingMode(8192);
        OutputStream out = conn.getOutputStream();
        out.write(head.getBytes("UTF-8"));
        InputStream in = new FileInputStream(file.filePath);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
