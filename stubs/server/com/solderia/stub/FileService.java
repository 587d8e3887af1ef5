package com.solderia.stub;

/*
 * Stub server part: serves stored files (uploads, APKs) by GET /files/<name> on every port.
 */
public final class FileService {

    private FileService() {
    }

    public static void register(final Dispatcher d) {
        d.http(0, "GET", "/files/", (exchange, path) -> {
            StubState.StoredFile f = d.state().getFile(path.substring("/files/".length()));
            if (f == null) {
                StubServer.reply(exchange, 404, "text/plain", "no such file".getBytes("UTF-8"));
            } else {
                StubServer.reply(exchange, 200, f.mime, f.data);
            }
        });
    }
}
