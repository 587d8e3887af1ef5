package com.solderia.stub;

import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stub server part: DataSvr SendFeedback. Stores each feedback text with the sender's uid.
 */
public final class FeedbackService {

    public static final class Feedback {
        public final long uid;
        public final String text;

        Feedback(long uid, String text) {
            this.uid = uid;
            this.text = text;
        }
    }

    public static final int MAX_LENGTH = 500;

    private FeedbackService() {
    }

    public static List<Feedback> received(StubState s) {
        return s.area("feedback", () -> Collections.synchronizedList(new ArrayList<Feedback>()));
    }

    public static void register(final Dispatcher d) {
        d.data(Data.DataSvrProto.Cmd.SendFeedback, (uid, req) -> {
            Data.SendFeedbackReq in = req.getSendFeedbackReqInfo();
            Data.SendFeedbackRsp.Builder rsp = Data.SendFeedbackRsp.newBuilder();
            String text = in.getFeedback().trim();
            if (text.isEmpty()) {
                rsp.setErrCode(1).setErrString("反馈内容为空");
            } else if (text.length() > MAX_LENGTH) {
                rsp.setErrCode(2).setErrString("反馈内容不能超过" + MAX_LENGTH + "字");
            } else {
                received(d.state()).add(new Feedback(in.getSystemId() != 0 ? in.getSystemId() : uid, text));
                rsp.setErrCode(0);
            }
            return Data.DataSvrProto.newBuilder().setSendFeedbackRspInfo(rsp);
        });
    }
}
