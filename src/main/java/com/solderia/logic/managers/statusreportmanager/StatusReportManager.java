/*
 * Reports the signed-in account's online status to the server and queries the status of other
 * users, posting each outcome to the caller's Handler as a numeric code. Both public methods build
 * a request and hand it to the base sendRequest. The response hooks tell the two reply types apart
 * with instanceof and pass each one to its own helper along with a success flag. A status query
 * yields 116 with the status list, or 117. A status update yields 118, or 119 with the server's
 * error message when one applies.
 */
package com.solderia.logic.managers.statusreportmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.status.GetStatusRequest;
import com.solderia.logic.httpprotocols.status.GetStatusResponse;
import com.solderia.logic.httpprotocols.status.UpdateStatusRequest;
import com.solderia.logic.httpprotocols.status.UpdateStatusResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;
import com.solderia.logic.module.Status;

import java.util.List;

public class StatusReportManager extends BaseBusinessLogicManager implements IStatusReportManagerInterface {

    public StatusReportManager() {
    }
    @Override
    public void setStatus(Status.EStatus status, Handler handler) {
        // The account id is read at call time, so the status is sent for whichever account is
        // current at that moment.
        UpdateStatusRequest request = new UpdateStatusRequest(LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        request.setStatus(status);
        this.sendRequest(request, handler, this.getClass().getName(), _FUNC_());
    }
    @Override
    public void getStatus(List<Long> uidList, Handler handler) {
        GetStatusRequest request = new GetStatusRequest();
        request.setTargetIdList(uidList);
        this.sendRequest(request, handler, this.getClass().getName(), _FUNC_());
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {
        // Replies of any other type post nothing here and go straight to the base failure
        // handling.
        if (response instanceof UpdateStatusResponse) {
            UpdateStatusResponse rsp = (UpdateStatusResponse) response;
            processUpdateStatusResponse(rsp, handler, false);
        } else if (response instanceof GetStatusResponse) {
            GetStatusResponse rsp = (GetStatusResponse) response;
            processGetStatusResponse(rsp, handler, false);
        }
        return super.onFailedResponse(response, handler);
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {
        if (response instanceof UpdateStatusResponse) {
            UpdateStatusResponse rsp = (UpdateStatusResponse) response;
            processUpdateStatusResponse(rsp, handler, true);
        } else if (response instanceof GetStatusResponse) {
            GetStatusResponse rsp = (GetStatusResponse) response;
            processGetStatusResponse(rsp, handler, true);
        }
    }

    private void processGetStatusResponse(GetStatusResponse response, Handler handler,
                                          boolean isSuccess) {
        // A successful call that has no reply body is treated like a failure and posts 117 with no
        // payload.
        if (isSuccess) {
            if (response.getmGetStatusRsp() != null) {
                this.handleresponse(116,
                        response.getmGetStatusRsp().getRptStatusList(), handler);
            } else {
                this.handleresponse(117, null, handler);
            }
        } else {
            this.handleresponse(117, null, handler);
        }
    }

    private void processUpdateStatusResponse(UpdateStatusResponse response, Handler handler,
                                             boolean isSuccess) {
        if (isSuccess) {
            if (response.getmSetStatusRsp() != null) {
                // A result of 0 posts 118 with null; any other result, such as 2, posts 119 with
                // the server's error message.
                this.handleresponse(response.getmSetStatusRsp().getUint32Result() == 0 ?
                                118 : 119,
                        response.getmSetStatusRsp().getUint32Result() == 0 ? null :
                                response.getmSetStatusRsp().getStrErrmsg(), handler);
            } else {
                this.handleresponse(119, null, handler);
            }
        } else {
            this.handleresponse(119, null, handler);
        }
    }
}
