package com.solderia.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/*
 * Stub server part: the web side under /school/ on the web port (the app's paths carry a double
 * slash; the server collapses it). POST login/isregistmobileDoor.do answers GBK
 * "username=<username>&status=1" (the status after the echoed name) when "username" is a seeded
 * phone number, else "...&status=0". POST eduinfo/json/queryPage.do answers GBK
 * {"data":[{id,title,source,updated,content,imageUrl}...],"adUrl":...} for "channelId", newest
 * first, PAGE_SIZE a page, older than "minEduInfoId" when given; articles come from
 * data/eduinfo.properties, their image from data/eduinfo.png. The pages the apps open
 * (order/*.do, login/mobileDoors.do, scores/*.do) are plain HTML; the English and shop pages call
 * the app's JavaScript object "entrances" (openCourse, pay, close, buy).
 */
public final class EduWebService {

    public static final int PAGE_SIZE = 5;
    public static final String BASE = "/school";
    private static final Charset GBK = Charset.forName("GBK");

    public static final class Article {
        public long id;
        public String title;
        public String source;
        public String updated;
        public String content;
        public String imageUrl;
        transient int channel;
    }

    private EduWebService() {
    }

    public static String baseUrl() {
        return "http://" + StubServer.HOST + ":" + StubServer.WEB_PORT + BASE;
    }

    /** Articles by id, newest last. */
    public static TreeMap<Long, Article> articles(StubState s) {
        return s.area("eduinfo", () -> {
            TreeMap<Long, Article> all = new TreeMap<Long, Article>();
            Properties p = StubState.seed("eduinfo.properties");
            for (String key : p.stringPropertyNames()) {
                if (!key.startsWith("article.")) {
                    continue;
                }
                String[] f = p.getProperty(key).replace("{base}", baseUrl()).split("\\|", 6);
                Article a = new Article();
                a.id = Long.parseLong(key.substring("article.".length()));
                a.channel = Integer.parseInt(f[0]);
                a.title = f[1];
                a.source = f[2];
                a.updated = f[3];
                a.imageUrl = f[4];
                a.content = f[5];
                all.put(a.id, a);
            }
            return all;
        });
    }

    static List<Article> page(StubState s, int channel, long minId) {
        List<Article> out = new ArrayList<Article>();
        for (Article a : articles(s).descendingMap().values()) {
            if (a.channel == channel && (minId <= 0 || a.id < minId) && out.size() < PAGE_SIZE) {
                out.add(a);
            }
        }
        return out;
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        String body = new String(StubServer.readBody(exchange), "ISO-8859-1");
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : (body + "&" + (query == null ? "" : query)).split("&")) {
            String[] kv = part.split("=", 2);
            if (kv.length == 2) {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return m;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static final String ENGLISH_ENTRIES =
            "<button onclick=\"entrances.openCourse()\">开始学习</button>"
            + "<button onclick=\"entrances.pay('EN20140101,20,1')\">购买课程</button>"
            + "<button onclick=\"entrances.buy()\">包月</button>"
            + "<button onclick=\"entrances.close()\">关闭</button>";

    /** The plain pages by path (below BASE) and their titles. */
    public static final Map<String, String> PAGES = new LinkedHashMap<String, String>();

    static {
        PAGES.put("/order/shopAndroidAct.do", page("英语商城", ENGLISH_ENTRIES));
        PAGES.put("/order/englishtea.do", page("英语口语训练", ENGLISH_ENTRIES));
        PAGES.put("/order/englishshare.do", page("英语口语训练分享", "<p>沃微校英语口语训练</p>"));
        PAGES.put("/login/mobileDoors.do", page("我的学校", "<p>长沙县第一小学</p>"));
        PAGES.put("/scores/teacherscorem.do", page("成绩管理", "<p>三年级一班</p>"));
        PAGES.put("/scores/parentscorem.do", page("成绩查询", "<p>李小明</p>"));
    }

    public static void register(final Dispatcher d) {
        d.http(StubServer.WEB_PORT, "POST", BASE + "/login/isregistmobileDoor.do", (exchange, path) -> {
            String user = form(exchange).get("username");
            boolean registered = user != null && AccountService.accounts(d.state()).byPhone(user) != null;
            StubServer.reply(exchange, 200, "text/plain;charset=GBK", ("username=" + user + "&status=" + (registered ? 1 : 0)).getBytes(GBK));
        });
        d.http(StubServer.WEB_PORT, "POST", BASE + "/eduinfo/json/queryPage.do", (exchange, path) -> {
            Map<String, String> f = form(exchange);
            int channel = Integer.parseInt(f.getOrDefault("channelId", "1"));
            long minId = Long.parseLong(f.getOrDefault("minEduInfoId", "0"));
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            json.put("data", page(d.state(), channel, minId));
            json.put("adUrl", baseUrl() + "/eduinfo/ad/Com_toView.do?id=" + channel);
            StubServer.reply(exchange, 200, "application/json;charset=GBK", new Gson().toJson(json).getBytes(GBK));
        });
        d.http(StubServer.WEB_PORT, "GET", BASE + "/eduinfo/img/", (exchange, path) ->
                StubServer.reply(exchange, 200, "image/png", StubState.seedBytes("eduinfo.png")));
        for (final Map.Entry<String, String> e : PAGES.entrySet()) {
            Dispatcher.HttpRoute route = (exchange, path) ->
                    StubServer.reply(exchange, 200, "text/html;charset=UTF-8", e.getValue().getBytes("UTF-8"));
            d.http(StubServer.WEB_PORT, "GET", BASE + e.getKey(), route);
            d.http(StubServer.WEB_PORT, "POST", BASE + e.getKey(), route);
        }
    }
}
