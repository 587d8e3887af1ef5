package com.solderia.stub;

import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.Status;
import com.solderia.logic.module.Trans;
import com.solderia.logic.module.Update;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/*
 * Stub server part: routes every request to the handler an area registered.
 * How an area adds its service: write a class in this package (e.g. AccountService) with a
 * static register(Dispatcher d) that calls d.data(Cmd, handler) for each Data.DataSvrProto.Cmd it
 * answers (d.status / d.update / d.msg for StatusSvr / UpdateSvr / MsgSvr commands, d.http for
 * plain HTTP paths on a port), keeps its own state in d.state() (StubState.area) and seeds it from
 * StubState.seed(...) files in stubs/server/data; then add one line "XxxService.register(d);"
 * to StubServer.registerServices. Handlers compute replies from the stored state.
 */
public final class Dispatcher {

    public interface DataHandler {
        Data.DataSvrProto.Builder handle(long uid, Data.DataSvrProto req) throws Exception;
    }

    public interface StatusHandler {
        Status.StatusProto.Builder handle(long uid, Status.StatusProto req) throws Exception;
    }

    public interface UpdateHandler {
        Update.UpdateProto.Builder handle(long uid, Update.UpdateProto req) throws Exception;
    }

    public interface MsgHandler {
        Message.MessageOpr.Builder handle(long uid, Message.MessageOpr req) throws Exception;
    }

    public interface HttpRoute {
        /** Writes the whole reply (see StubServer.reply). */
        void handle(HttpExchange exchange, String path) throws IOException;
    }

    public static final String DATA_SVR = "DataSvr";
    public static final String STATUS_SVR = "StatusSvr";
    public static final String UPDATE_SVR = "UpdateSvr";
    public static final String MSG_SVR = "MsgSvr";

    private final StubState state;
    private final Map<Data.DataSvrProto.Cmd, DataHandler> dataHandlers =
            new EnumMap<Data.DataSvrProto.Cmd, DataHandler>(Data.DataSvrProto.Cmd.class);
    private final Map<Status.StatusProto.Cmd, StatusHandler> statusHandlers =
            new EnumMap<Status.StatusProto.Cmd, StatusHandler>(Status.StatusProto.Cmd.class);
    private final Map<Update.UpdateProto.Cmd, UpdateHandler> updateHandlers =
            new EnumMap<Update.UpdateProto.Cmd, UpdateHandler>(Update.UpdateProto.Cmd.class);
    private final Map<Message.MsgCommand, MsgHandler> msgHandlers =
            new EnumMap<Message.MsgCommand, MsgHandler>(Message.MsgCommand.class);
    private final List<Object[]> routes = new ArrayList<Object[]>();

    Dispatcher(StubState state) {
        this.state = state;
    }

    public StubState state() {
        return state;
    }

    public void data(Data.DataSvrProto.Cmd cmd, DataHandler handler) {
        dataHandlers.put(cmd, handler);
    }

    public void status(Status.StatusProto.Cmd cmd, StatusHandler handler) {
        statusHandlers.put(cmd, handler);
    }

    public void update(Update.UpdateProto.Cmd cmd, UpdateHandler handler) {
        updateHandlers.put(cmd, handler);
    }

    public void msg(Message.MsgCommand cmd, MsgHandler handler) {
        msgHandlers.put(cmd, handler);
    }

    /** port 0 = every port; prefix is matched against the path with double slashes collapsed. */
    public void http(int port, String method, String prefix, HttpRoute route) {
        routes.add(new Object[]{port, method, prefix, route});
    }

    HttpRoute findRoute(int port, String method, String path) {
        HttpRoute best = null;
        int bestLen = -1;
        for (Object[] r : routes) {
            int p = (Integer) r[0];
            String prefix = (String) r[2];
            if ((p == 0 || p == port) && ((String) r[1]).equalsIgnoreCase(method)
                    && path.startsWith(prefix) && prefix.length() > bestLen) {
                best = (HttpRoute) r[3];
                bestLen = prefix.length();
            }
        }
        return best;
    }

    /** Decodes one TransData request and returns the TransData reply. */
    synchronized Trans.TransData dispatch(Trans.TransData in) {
        Trans.TransData.Builder out = Trans.TransData.newBuilder().setStrCmd(in.getStrCmd()).setUint64Uid(in.getUint64Uid());
        long uid = in.getUint64Uid();
        try {
            String cmd = in.getStrCmd();
            if (DATA_SVR.equals(cmd)) {
                Data.DataSvrProto req = Data.DataSvrProto.parseFrom(in.getBytesBody());
                DataHandler h = dataHandlers.get(req.getEnumCmd());
                if (h == null) {
                    return out.setInt32Result(404).build();
                }
                return out.setBytesBody(h.handle(uid, req).setEnumCmd(req.getEnumCmd()).build().toByteString()).build();
            } else if (STATUS_SVR.equals(cmd)) {
                Status.StatusProto req = Status.StatusProto.parseFrom(in.getBytesBody());
                StatusHandler h = statusHandlers.get(req.getEnumCmd());
                if (h == null) {
                    return out.setInt32Result(404).build();
                }
                return out.setBytesBody(h.handle(uid, req).setEnumCmd(req.getEnumCmd()).build().toByteString()).build();
            } else if (UPDATE_SVR.equals(cmd)) {
                Update.UpdateProto req = Update.UpdateProto.parseFrom(in.getBytesBody());
                UpdateHandler h = updateHandlers.get(req.getEnumCmd());
                if (h == null) {
                    return out.setInt32Result(404).build();
                }
                return out.setBytesBody(h.handle(uid, req).setEnumCmd(req.getEnumCmd()).build().toByteString()).build();
            } else if (MSG_SVR.equals(cmd)) {
                if (in.getBytesBody().isEmpty()) {
                    return out.build();
                }
                Message.MessageOpr req = Message.MessageOpr.parseFrom(in.getBytesBody());
                MsgHandler h = msgHandlers.get(req.getUint32Command());
                if (h == null) {
                    return out.setInt32Result(404).build();
                }
                return out.setBytesBody(h.handle(uid, req).setUint32Command(req.getUint32Command()).build().toByteString()).build();
            }
            return out.setInt32Result(400).build();
        } catch (Exception e) {
            System.err.println("stub: " + in.getStrCmd() + " failed: " + e);
            return out.setInt32Result(500).build();
        }
    }
}
