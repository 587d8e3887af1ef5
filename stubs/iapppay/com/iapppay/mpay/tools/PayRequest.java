/*
 * Stand-in for the iapppay payment SDK (no registry serves it): builds the order string and
 * checks signatures. The stand-in has no keys, so no signature is legal.
 */
package com.iapppay.mpay.tools;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayRequest {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void addParam(String key, Object value) {
        params.put(key, String.valueOf(value));
    }

    public String genSignedUrlParamString(String appKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static boolean isLegalSign(String sign, String appKey) {
        return false;
    }
}
