/*
 * Runs on the calling side of each Dubbo call. It reads the current request id, a freshly
 * generated next id, the configured platform and system, and the holder's app name. It puts the
 * next id and the other values into RpcContext attachments, logs them, and then passes the
 * invocation on unchanged.
 */
package com.dravivan.framework.dubbo.filter;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;
import com.dravivan.framework.context.AppNameContextHolder;
import com.dravivan.framework.domain.PlatformConfig;
import com.dravivan.framework.util.RequestIdUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Consumer RPC Filter，此Filter主要将requestId\platform放入RPCContext中
 */
@Activate(group = "consumer")
public class ConsumerRequestFilter implements Filter {

    private static Logger logger = LoggerFactory.getLogger(ConsumerRequestFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {

        String currentStepRequestId = RequestIdUtils.getRequestId();
        // The current id is read here only so it can be logged beside the new one; the id sent
        // downstream comes from generateNextRequestId.
        String nextStepRequestId = RequestIdUtils.generateNextRequestId();
        RpcContext.getContext()
                .setAttachment("REQUEST_ID", nextStepRequestId);
        String currentPlatform = PlatformConfig.getPlatform();
        String system = PlatformConfig.getSystem();
        // A blank platform or system only changes which lines are logged. The call still goes
        // ahead, and the blank values are attached below as they are.
        if (StringUtils.isBlank(currentPlatform) || StringUtils.isBlank(system)) {
            logger.error("系统初始化时没有配置Platform，请在spring配置文件中配置PlatformCofig");
            logger.info("当前requestId={}, 下一步请求的requestId={}", currentStepRequestId, nextStepRequestId);
        } else {
            logger.info("当前System={}, 当前Platform={}, 当前requestId={}, 下一步requestId={}", system, currentPlatform, currentStepRequestId, nextStepRequestId);
        }
        RpcContext.getContext()
                .setAttachment("platform", currentPlatform);
        RpcContext.getContext()
                .setAttachment("system", system);
        RpcContext.getContext().setAttachment("appName", AppNameContextHolder.getAppName());

        // All attachments are set before delegating so they travel with this invocation; the
        // result is returned untouched.
        return invoker.invoke(invocation);
    }

}
