/*
 * Wraps each provider-side Dubbo invocation in per-request logging. It restores the caller's app
 * name and starts the trace and action loggers. It then fills the current action log with the
 * arguments, action name, caller platform and system, IPs, request id and path before invoking the
 * service. The finally block tears down the trace logger and request id, then saves the action
 * log, whether the call returns normally, returns an exception inside its result, or throws.
 */
package com.dravivan.framework.dubbo.filter;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;
import com.alibaba.fastjson.JSONObject;
import com.dravivan.framework.context.AppNameContextHolder;
import com.dravivan.framework.domain.PlatformConfig;
import com.dravivan.framework.enums.RequestTypeEnums;
import com.dravivan.framework.log.ActionLoggerImpl;
import com.dravivan.framework.log.TraceLogger;
import com.dravivan.framework.util.ClassUtils;
import com.dravivan.framework.util.LogUtils;
import com.dravivan.framework.util.RemoteAddressUtil;
import com.dravivan.framework.util.RequestIdUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

@Activate(group = "provider")
public class ProviderRequestFilter implements Filter {

    private final Logger logger = LoggerFactory.getLogger(ProviderRequestFilter.class);

    /**
     * Resolved once when the filter is constructed and shared by every request it handles.
     */
    private final String serverIp = new RemoteAddressUtil().getServerIP();

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation)
            throws RpcException {

        // Taken from the caller's attachment before logging starts; nothing below resets it.
        AppNameContextHolder.setAppName(RpcContext.getContext().getAttachment("appName"));

        TraceLogger traceLogger = TraceLogger.get();
        ActionLoggerImpl actionLogger = ActionLoggerImpl.get();

        try {
            // Both loggers are initialized inside try so the finally block still runs cleanup if
            // initialization or any later step throws.
            actionLogger.initialize();
            traceLogger.initialize();

            logger.info("======== begin request processing ========");
            // A blank switch counts as on, so arguments are serialized only when the setting is
            // blank or "1"; for example "0" skips serialization entirely.
            if (StringUtils.isBlank(PlatformConfig.getPrintRequestInfoDetail()) || "1".equals(PlatformConfig.getPrintRequestInfoDetail())) {// 增加开关，默认打印详细日志
                // 记录请求参数
                String requestContent = JSONObject.toJSONString(invocation.getArguments());
                logger.debug("requestContent:{}", requestContent);
                actionLogger.currentActionLog().setRequestContent(requestContent);
            }
            assignAction(invoker, invocation, actionLogger);

            assignPlatform(invocation, actionLogger);
            assignIPInfo(RpcContext.getContext().getRemoteHost(), actionLogger);

            // Log lines from here on carry the request id in the MDC; the begin line above is
            // written before it is set.
            actionLogger.currentActionLog().setRequestId(assignRequestId(invocation));

            logger.info("调用方系统System={}, 调用方Platform={}, requestId={}", actionLogger.currentActionLog().getSystem(), actionLogger.currentActionLog().getSourcePlatform(), actionLogger.currentActionLog().getRequestId());

            actionLogger.currentActionLog().setRequestURI(invoker.getUrl().getPath());

            Result result = invoker.invoke(invocation);

            // Exceptions returned inside the Result rather than thrown are logged here, but only
            // when the action log has no exception recorded yet, so it is not recorded twice.
            if (result.hasException() && StringUtils.isBlank(actionLogger.currentActionLog().getException())) {
                LogUtils.logException(result.getException());
            }
            return result;
        } finally {
            logger.info("======== finish request processing ========\r\n");

            // The action log is saved last, after the trace logger and the thread's request id are
            // cleared.
            traceLogger.cleanup(false);
            RequestIdUtils.removeRequestId();
            actionLogger.save();
        }

    }

    private void assignIPInfo(String clientIP, ActionLoggerImpl actionLogger) {
        actionLogger.currentActionLog().setClientIP(clientIP);
        actionLogger.currentActionLog().setServerIP(this.serverIp);
    }

    /**
     * Other protocols return early, leaving the request type, the action and the MDC ACTION key
     * unset.
     */
    private void assignAction(Invoker<?> invoker, Invocation invocation, ActionLoggerImpl actionLogger) {
        String protocol = invoker.getUrl().getProtocol();
        String methodName = invocation.getMethodName();

        String interfaceName = null;
        if ("dubbo".equalsIgnoreCase(protocol)) {
            actionLogger.currentActionLog().setRequestType(RequestTypeEnums.TCP);
            interfaceName = invocation.getAttachment("interface");
        } else if ("rest".equalsIgnoreCase(protocol)) {
            actionLogger.currentActionLog().setRequestType(RequestTypeEnums.HTTP);
            // String.split drops trailing empty strings, so "a/b/" still gives "b". An empty path
            // yields a single "" element.
            String[] pathSegments = invoker.getUrl().getPath().split("/");
            interfaceName = pathSegments[pathSegments.length - 1];
        } else {
            return;
        }

        String action = String.format("%s-%s", ClassUtils.getSimpleOriginalClassName(interfaceName), methodName);
        MDC.put("ACTION", action);
        actionLogger.currentActionLog().setAction(action);
    }

    /**
     * Prefers the id the consumer attached and falls back to a generated default. It also stores
     * the id in RequestIdUtils, so any nested outgoing call on this thread sees it as the current
     * id.
     */
    private String assignRequestId(Invocation invocation) {
        String requestId = invocation.getAttachment("REQUEST_ID");
        if (StringUtils.isBlank(requestId)) {
            requestId = RequestIdUtils.generateDefaultRequestId();
        }

        MDC.put("REQUEST_ID", requestId);
        RequestIdUtils.setRequestId(requestId);
        return requestId;
    }

    /**
     * Each field is set only when non-blank, so a missing attachment or empty config leaves that
     * action log field as it was.
     */
    private void assignPlatform(Invocation invocation, ActionLoggerImpl actionLogger) {
        String sourcePlatform = invocation.getAttachment("platform");
        if (StringUtils.isNotBlank(sourcePlatform)) {
            actionLogger.currentActionLog().setSourcePlatform(sourcePlatform);
        }

        String system = invocation.getAttachment("system");
        if (StringUtils.isNotBlank(system)) {
            actionLogger.currentActionLog().setSystem(system);
        }

        String currentPlatform = PlatformConfig.getPlatform();
        if (StringUtils.isNotBlank(currentPlatform)) {
            actionLogger.currentActionLog().setCurrentPlatform(currentPlatform);
        }
    }
}
