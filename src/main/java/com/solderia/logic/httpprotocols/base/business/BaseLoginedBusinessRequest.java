package com.solderia.logic.httpprotocols.base.business;

public abstract class BaseLoginedBusinessRequest extends BaseBusinessRequest {

    public BaseLoginedBusinessRequest(String sessionId, long systemId) {
        super();
        setUid(systemId);
        setLoginedInfo(sessionId, systemId);
    }

    protected abstract void setLoginedInfo(String sessionId, long systemId);
}
