/*
 * Mutable record of one handled request, filled field by field while the request runs.
 * ActionLoggerImpl keeps one per thread and writes it as a JSON line with fastjson. The JSON keys
 * are these property names. Fields left null are absent from that line.
 */
package com.dravivan.framework.log;

import com.dravivan.framework.enums.RequestTypeEnums;

public class ActionLog {

    /**
     * Either a child id such as root.1 from RequestIdUtils.generateNextRequestId, or a bare 32-hex
     * id when none was passed in, as the filter tests expect.
     */
    private String requestId;
    private String action;
    /**
     * Serialized by enum name, so the JSON value is "TCP" or "HTTP".
     */
    private RequestTypeEnums requestType;
    private String requestURI;
    /**
     * The call arguments as a JSON array, e.g. hello("a") gives ["a"]. It stays null when detail
     * printing is set to "0".
     */
    private String requestContent;
    private String sourcePlatform;
    private String system;
    private String currentPlatform;
    private String clientIP;
    private String serverIP;
    /**
     * Set by LogUtils.logException to e.toString(), i.e. the class name, a colon, and the message.
     */
    private String exception;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public RequestTypeEnums getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestTypeEnums requestType) {
        this.requestType = requestType;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getCurrentPlatform() {
        return currentPlatform;
    }

    public void setCurrentPlatform(String currentPlatform) {
        this.currentPlatform = currentPlatform;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
