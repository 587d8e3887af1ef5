package com.solderia.stub;

import com.solderia.logic.module.Update;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/*
 * Stub server part: UpdateSvr CheckUpdate. Keeps the latest version per client type (seeded from
 * data/versions.properties, the APK file from data/) and answers whether the sent version is older.
 */
public final class UpdateService {

    public static final class Release {
        public int version;
        public int minVersion;
        public String url;
    }

    public static final class Releases {
        public final Map<Update.EClientType, Release> latest = new HashMap<Update.EClientType, Release>();
        public final Map<Long, Integer> checkedVersions = new HashMap<Long, Integer>();
    }

    private UpdateService() {
    }

    public static Releases releases(final StubState s) {
        return s.area("update", () -> {
            Releases r = new Releases();
            Properties p = StubState.seed("versions.properties");
            for (Update.EClientType t : Update.EClientType.values()) {
                String key = t.name().toLowerCase();
                if (p.getProperty(key + ".version") != null) {
                    String file = p.getProperty(key + ".file");
                    publish(s, r, t, Integer.parseInt(p.getProperty(key + ".version")),
                            Integer.parseInt(p.getProperty(key + ".minVersion", "0")),
                            file, StubState.seedBytes(file));
                }
            }
            return r;
        });
    }

    /** Makes a release the latest for a client type; its APK is served from the web port. */
    public static void publish(StubState s, Update.EClientType type, int version, int minVersion, String fileName, byte[] apk) {
        publish(s, releases(s), type, version, minVersion, fileName, apk);
    }

    private static void publish(StubState s, Releases r, Update.EClientType type, int version, int minVersion,
                                String fileName, byte[] apk) {
        Release rel = new Release();
        rel.version = version;
        rel.minVersion = minVersion;
        rel.url = s.putFile(fileName, apk, "application/vnd.android.package-archive", 0, StubServer.WEB_PORT);
        r.latest.put(type, rel);
    }

    public static void register(final Dispatcher d) {
        releases(d.state());
        d.update(Update.UpdateProto.Cmd.CheckUpdate, (uid, req) -> {
            Update.CheckUpdateReq in = req.getCheckUpdateReq();
            Releases r = releases(d.state());
            r.checkedVersions.put(uid, in.getUint32Ver());
            Release rel = r.latest.get(in.getEnumType());
            Update.CheckUpdateRsp.Builder rsp = Update.CheckUpdateRsp.newBuilder().setUint32Ver(in.getUint32Ver());
            if (rel != null && rel.version > in.getUint32Ver()) {
                rsp.setBoolUpdate(true).setStrUrl(rel.url).setUint32Ver(rel.version)
                        .setBoolForce(in.getUint32Ver() < rel.minVersion);
            } else {
                rsp.setBoolUpdate(false);
            }
            return Update.UpdateProto.newBuilder().setCheckUpdateRsp(rsp);
        });
    }
}
