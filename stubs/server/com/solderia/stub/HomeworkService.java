package com.solderia.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/*
 * Stub server part: the homework web service under /school/public/homework/ on the web port.
 * listClass.do (a teacher's classes, from data/accounts.properties and data/homework.properties), listHomework.do
 * (teacherCode, paged by maxId, newest first; id=<id> for one record), save.do (multipart fields and
 * up to four "file" parts; draftId naming a draft replaces it; a sent one, status 1, puts a homework
 * reminder in the inbox of each parent and student of its classes), delete.do?id=, and media/<name>
 * (GET or POST) serving the stored voice notes and pictures.
 */
public final class HomeworkService {

    public static final String BASE = "/school/public/homework/";
    public static final int PAGE_SIZE = 10;

    public static final class SchoolClass {
        public String classCode;
        public String className;
        transient int pupils;
    }

    public static final class Teacher {
        public String name;
        public String school;
        public final List<SchoolClass> classes = new ArrayList<SchoolClass>();
    }

    /** One homework as the app reads it (bean Homework2). */
    public static final class Record {
        public String id;
        public String name;
        public String content;
        public String status;
        public String classCode;
        public String className;
        public String createTime;
        public String teacherCode;
        public String teacherName;
        public String schoolCode;
        public String subjectCode = "";
        public String isDelete = "0";
        public String imageUrl = "";
        public String mediaUrl = "";
        public int feedBackNum;
        public int signedNum;
        public int totalNum;
    }

    public static final class Homeworks {
        public final Map<String, Teacher> teachers = new HashMap<String, Teacher>();
        public final List<Record> records = new ArrayList<Record>();
        public final Map<String, StubState.StoredFile> media = new HashMap<String, StubState.StoredFile>();
        int nextId = 100;

        public synchronized Record find(String id) {
            for (Record r : records) {
                if (r.id.equals(id) && "0".equals(r.isDelete)) {
                    return r;
                }
            }
            return null;
        }

        /** Stores a homework as save.do does; files are {name, mime, bytes}. */
        public synchronized Record save(String teacherCode, String title, String content, String status,
                                        String classCodes, String draftId, List<Object[]> files) {
            Record r = draftId == null ? null : find(draftId);
            if (r == null || !"0".equals(r.status) || !r.teacherCode.equals(teacherCode)) {
                r = new Record();
                r.id = String.valueOf(++nextId);
                records.add(r);
            }
            Teacher t = teachers.get(teacherCode);
            r.teacherCode = teacherCode;
            r.teacherName = t == null ? "" : t.name;
            r.schoolCode = t == null ? "" : t.school;
            r.name = title == null ? "" : title;
            r.content = content == null ? "" : content;
            r.status = "1".equals(status) ? "1" : "0";
            List<String> codes = new ArrayList<String>();
            List<String> names = new ArrayList<String>();
            int total = 0;
            if (t != null && classCodes != null) {
                for (String code : classCodes.split(",")) {
                    for (SchoolClass c : t.classes) {
                        if (c.classCode.equals(code.trim()) && !codes.contains(c.classCode)) {
                            codes.add(c.classCode);
                            names.add(c.className);
                            total += c.pupils;
                        }
                    }
                }
            }
            r.classCode = String.join(",", codes);
            r.className = String.join(",", names);
            r.totalNum = total;
            r.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            List<String> images = new ArrayList<String>();
            r.mediaUrl = "";
            for (Object[] f : files) {
                String mime = (String) f[1];
                String name = (String) f[0];
                if (mime.startsWith("audio/") && !name.endsWith(".amr")) {
                    name = name + ".amr";
                }
                String stored = (media.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                media.put(stored, new StubState.StoredFile(stored, mime, (byte[]) f[2], 0));
                String url = "http://" + StubServer.HOST + ":" + StubServer.WEB_PORT + BASE + "media/" + stored;
                if (mime.startsWith("audio/")) {
                    r.mediaUrl = url;
                } else {
                    images.add(url);
                }
            }
            r.imageUrl = String.join(",", images);
            return r;
        }

        /** A teacher's homework newest first, older than maxId when given. */
        public synchronized List<Record> page(String teacherCode, String maxId) {
            List<Record> out = new ArrayList<Record>();
            for (int i = records.size() - 1; i >= 0 && out.size() < PAGE_SIZE; i--) {
                Record r = records.get(i);
                if ("0".equals(r.isDelete) && r.teacherCode.equals(teacherCode)
                        && (maxId == null || Integer.parseInt(r.id) < Integer.parseInt(maxId))) {
                    out.add(r);
                }
            }
            return out;
        }
    }

    private HomeworkService() {
    }

    public static Homeworks homeworks(StubState s) {
        return s.area("homework", () -> {
            Homeworks h = new Homeworks();
            Properties accounts = StubState.seed("accounts.properties");
            Properties extra = StubState.seed("homework.properties");
            for (String key : accounts.stringPropertyNames()) {
                String[] a = accounts.getProperty(key).split("\\|", -1);
                if (!key.startsWith("account.") || a.length < 6 || !"3".equals(a[0])) {
                    continue;
                }
                String code = key.substring("account.".length());
                Teacher t = new Teacher();
                t.name = a[3];
                String[] cls = accounts.getProperty("class." + a[5], "|").split("\\|", -1);
                t.school = cls[0];
                if (!a[5].isEmpty()) {
                    t.classes.add(schoolClass(a[5], cls[1], pupils(accounts, a[5])));
                }
                for (String c : extra.getProperty("teacher." + code + ".classes", "").split(",")) {
                    String[] f = c.split(":");
                    if (f.length == 3) {
                        t.classes.add(schoolClass(f[0], f[1], Integer.parseInt(f[2])));
                    }
                }
                h.teachers.put(code, t);
            }
            return h;
        });
    }

    private static SchoolClass schoolClass(String code, String name, int pupils) {
        SchoolClass sc = new SchoolClass();
        sc.classCode = code;
        sc.className = name;
        sc.pupils = pupils;
        return sc;
    }

    private static int pupils(Properties accounts, String classId) {
        int n = 0;
        for (String key : accounts.stringPropertyNames()) {
            String[] a = accounts.getProperty(key).split("\\|", -1);
            if (key.startsWith("account.") && a.length >= 6 && "2".equals(a[0]) && classId.equals(a[5])) {
                n++;
            }
        }
        return n;
    }

    public static void register(final Dispatcher d) {
        for (String method : new String[]{"GET", "POST"}) {
            d.http(StubServer.WEB_PORT, method, BASE + "listClass.do", (ex, path) -> {
                Teacher t = homeworks(d.state()).teachers.get(params(ex).get("teacherCode"));
                json(ex, 200, ok(t == null ? new ArrayList<SchoolClass>() : t.classes));
            });
            d.http(StubServer.WEB_PORT, method, BASE + "listHomework.do", (ex, path) -> {
                Map<String, String> q = params(ex);
                Homeworks h = homeworks(d.state());
                if (q.get("id") != null) {
                    Record r = h.find(q.get("id"));
                    json(ex, 200, ok(r == null ? new ArrayList<Record>() : Arrays.asList(r)));
                } else {
                    json(ex, 200, ok(h.page(String.valueOf(q.get("teacherCode")), q.get("maxId"))));
                }
            });
            d.http(StubServer.WEB_PORT, method, BASE + "delete.do", (ex, path) -> {
                Homeworks h = homeworks(d.state());
                synchronized (h) {
                    Record r = h.find(String.valueOf(params(ex).get("id")));
                    if (r == null) {
                        json(ex, 404, "{\"msg\":\"no such homework\"}");
                    } else {
                        r.isDelete = "1";
                        json(ex, 200, "{\"msg\":\"ok\"}");
                    }
                }
            });
            d.http(StubServer.WEB_PORT, method, BASE + "media/", (ex, path) -> {
                StubState.StoredFile f = homeworks(d.state()).media.get(path.substring((BASE + "media/").length()));
                if (f == null) {
                    StubServer.reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    StubServer.reply(ex, 200, f.mime, f.data);
                }
            });
        }
        d.http(StubServer.WEB_PORT, "POST", BASE + "save.do", (ex, path) -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new HashMap<String, String>();
            List<Object[]> files = new ArrayList<Object[]>();
            if (type == null || !parseMultipart(StubServer.readBody(ex), type, fields, files) || files.size() > 4
                    || fields.get("teacherCode") == null) {
                json(ex, 400, "{\"msg\":\"bad request\"}");
                return;
            }
            Record r = homeworks(d.state()).save(fields.get("teacherCode"), fields.get("title"), fields.get("content"),
                    fields.get("status"), fields.get("classCodes"), empty(fields.get("draftId")), files);
            if ("1".equals(r.status)) {
                NoticeService.remindHomework(d.state(), r.classCode, r.name,
                        "http://" + StubServer.HOST + ":" + StubServer.WEB_PORT + BASE + "detail.do?hwId=" + r.id);
            }
            json(ex, 200, "{\"msg\":\"ok\",\"id\":\"" + r.id + "\"}");
        });
    }

    private static String empty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static String ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("msg", "ok");
        m.put("data", data);
        return new Gson().toJson(m);
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        StubServer.reply(ex, code, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters, plus form fields of a url-encoded POST body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            String body = new String(StubServer.readBody(ex), StandardCharsets.UTF_8);
            query = query == null ? body : query + "&" + body;
        }
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2 && !p[0].isEmpty()) {
                    m.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
                }
            }
        }
        return m;
    }

    /** Splits a multipart/form-data body into text fields and file parts {filename, mime, bytes}. */
    static boolean parseMultipart(byte[] body, String contentType, Map<String, String> fields, List<Object[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return false;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0 && !text.startsWith("--", pos + delim.length())) {
            int headStart = pos + delim.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) {
                return false;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            if (fileName != null) {
                String mime = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        mime = line.substring(13).trim();
                    }
                }
                files.add(new Object[]{fileName, mime, data});
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        return pos >= 0;
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }
}
