package com.solderia.stub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

/*
 * Stub server part: the in-memory state of the replacement backend. Each service keeps its own
 * object under a name (area); stored files (uploads, APKs) are shared. Seeds come from files in
 * stubs/server/data (system property stub.data overrides the folder).
 */
public final class StubState {

    public static final class StoredFile {
        public final String name;
        public final String mime;
        public final byte[] data;
        public final long ownerUid;

        StoredFile(String name, String mime, byte[] data, long ownerUid) {
            this.name = name;
            this.mime = mime;
            this.data = data;
            this.ownerUid = ownerUid;
        }
    }

    private final Map<String, Object> areas = new HashMap<String, Object>();
    private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private int fileSeq;

    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String name, Callable<T> init) {
        Object o = areas.get(name);
        if (o == null) {
            try {
                o = init.call();
            } catch (Exception e) {
                throw new IllegalStateException("stub area " + name + ": " + e, e);
            }
            areas.put(name, o);
        }
        return (T) o;
    }

    /** Stores a file and returns the URL it is served at on the given port. */
    public synchronized String putFile(String fileName, byte[] data, String mime, long ownerUid, int port) {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++fileSeq) + "_" + safe;
        files.put(name, new StoredFile(name, mime, data, ownerUid));
        return fileUrl(name, port);
    }

    public synchronized StoredFile getFile(String name) {
        return files.get(name);
    }

    public static String fileUrl(String name, int port) {
        return "http://" + StubServer.HOST + ":" + port + "/files/" + name;
    }

    public static File seedDir() {
        String dir = System.getProperty("stub.data");
        if (dir != null) {
            return new File(dir);
        }
        File f = new File("stubs/server/data");
        return f.isDirectory() ? f : new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public static Properties seed(String name) {
        Properties p = new Properties();
        File f = new File(seedDir(), name);
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException("stub seed " + f + ": " + e, e);
            }
        }
        return p;
    }

    public static byte[] seedBytes(String name) {
        try {
            return Files.readAllBytes(new File(seedDir(), name).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("stub seed " + name + ": " + e, e);
        }
    }
}
