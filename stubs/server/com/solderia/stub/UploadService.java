package com.solderia.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*
 * Stub server part: the upload service on port 28080. POST /cgi-bin/upload (chat media) and
 * /cgi-bin/fix (avatar), multipart field "file", cookie uid=<systemId>; stores the file and
 * answers with its URL as plain text.
 */
public final class UploadService {

    /** What was uploaded, oldest first: "upload" or "fix", uid, stored name. */
    public static final class Uploads {
        public final List<String[]> entries = Collections.synchronizedList(new ArrayList<String[]>());
    }

    private UploadService() {
    }

    public static Uploads uploads(StubState s) {
        return s.area("uploads", Uploads::new);
    }

    public static void register(final Dispatcher d) {
        d.http(StubServer.UPLOAD_PORT, "POST", "/cgi-bin/upload", (ex, path) -> store(d.state(), ex, "upload"));
        d.http(StubServer.UPLOAD_PORT, "POST", "/cgi-bin/fix", (ex, path) -> store(d.state(), ex, "fix"));
    }

    private static void store(StubState state, HttpExchange ex, String kind) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StubServer.readBody(ex);
        Part part = type == null ? null : filePart(body, type);
        if (part == null) {
            StubServer.reply(ex, 400, "text/plain", "missing file field".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long uid = cookieUid(ex.getRequestHeaders().getFirst("Cookie"));
        String url = state.putFile(part.fileName, part.data, part.mime, uid, StubServer.UPLOAD_PORT);
        uploads(state).entries.add(new String[]{kind, String.valueOf(uid), url.substring(url.lastIndexOf('/') + 1)});
        StubServer.reply(ex, 200, "text/plain", url.getBytes(StandardCharsets.UTF_8));
    }

    static long cookieUid(String cookie) {
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("uid")) {
                    try {
                        return Long.parseLong(kv[1].trim());
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    static final class Part {
        String fileName;
        String mime = "application/octet-stream";
        byte[] data;
    }

    /** Finds the multipart part named "file". */
    static Part filePart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                return null;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Part p = new Part();
                for (String line : head.split("\r\n")) {
                    int fn = line.indexOf("filename=\"");
                    if (fn >= 0) {
                        p.fileName = line.substring(fn + 10, line.indexOf('"', fn + 10));
                    }
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.mime = line.substring(13).trim();
                    }
                }
                p.data = Arrays.copyOfRange(body, headEnd + 4, next);
                return p;
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
