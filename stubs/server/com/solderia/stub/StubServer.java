package com.solderia.stub;

import com.solderia.logic.module.Trans;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/*
 * Stub server: a replacement for the app's backend (the real one cannot be had), keeping its state
 * in memory, seeded from stubs/server/data. Listens on 127.0.0.1:
 *   8045  POST /pb     protobuf: Trans.TransData{str_cmd DataSvr|StatusSvr|UpdateSvr|MsgSvr, uid, body}
 *   8044  /school/...  web base of Configuration.getPostUrl() in server mode 1; GET /files/<name>
 *   8011  /wowe/...    courseware server of the course launcher (LauncherActivity.WEB_HOST); GET /files/<name>
 *   28080 POST /cgi-bin/upload, /cgi-bin/fix (multipart field "file"); GET /files/<name>
 * Run on its own (from /work/main; the app side needs -Dsmile.server.mode=1):
 *   mvn -q -Dbuild.dir=target-stub test-compile exec:java -Dexec.mainClass=com.solderia.stub.StubServer -Dexec.classpathScope=test
 * Tests call StubServer.start() (idempotent within one JVM) and reach the state via StubServer.state().
 */
public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int PB_PORT = Integer.getInteger("smile.server.pbport", 8045);
    public static final int WEB_PORT = 8044;
    public static final int COURSE_PORT = 8011;
    public static final int UPLOAD_PORT = 28080;
    private static final String STOP_KEY = "com.solderia.stub.StubServer.stop";

    private static StubServer current;

    private final StubState state = new StubState();
    private final Dispatcher dispatcher = new Dispatcher(state);
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final Runnable stopper = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private static void registerServices(Dispatcher d) {
        FileService.register(d);
        UploadService.register(d);
        UpdateService.register(d);
        FeedbackService.register(d);
        AccountService.register(d);
        HomeworkService.register(d);
        CourseService.register(d);
        MessageService.register(d);
        GroupService.register(d);
        RelationService.register(d);
        ChatService.register(d);
        NoticeService.register(d);
        EduWebService.register(d);
    }

    /** Starts the server once per JVM; a copy started from another class loader is replaced. */
    public static synchronized StubServer start() {
        Object running = System.getProperties().get(STOP_KEY);
        if (current != null && running == current.stopper) {
            return current;
        }
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        StubServer s = new StubServer();
        registerServices(s.dispatcher);
        try {
            s.listen(PB_PORT);
            s.listen(WEB_PORT);
            s.listen(COURSE_PORT);
            s.listen(UPLOAD_PORT);
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException("stub server cannot listen: " + e, e);
        }
        current = s;
        System.getProperties().put(STOP_KEY, s.stopper);
        return s;
    }

    public static StubState state() {
        return start().state;
    }

    public static Dispatcher dispatcher() {
        return start().dispatcher;
    }

    private void listen(final int port) throws IOException {
        HttpServer server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress(HOST, port), 50);
            } catch (BindException e) {
                if (i >= 50) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        server.createContext("/", exchange -> {
            try {
                handle(port, exchange);
            } catch (Exception e) {
                System.err.println("stub: " + exchange.getRequestURI() + " failed: " + e);
                reply(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    private void handle(int port, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String method = exchange.getRequestMethod();
        if (port == PB_PORT && "/pb".equals(path) && "POST".equals(method)) {
            Trans.TransData in = Trans.TransData.parseFrom(readBody(exchange));
            reply(exchange, 200, "application/x-protobuf", dispatcher.dispatch(in).toByteArray());
            return;
        }
        Dispatcher.HttpRoute route = dispatcher.findRoute(port, method, path);
        if (route == null) {
            reply(exchange, 404, "text/plain", ("no route " + method + " " + path).getBytes("UTF-8"));
            return;
        }
        synchronized (dispatcher) {
            route.handle(exchange, path);
        }
    }

    private synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    public static void reply(HttpExchange exchange, int code, String mime, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", mime);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on " + HOST + ": pb " + PB_PORT + ", web " + WEB_PORT + ", course " + COURSE_PORT + ", upload " + UPLOAD_PORT
                + " (seeds " + StubState.seedDir().getAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
