package com.dravivan.framework.util;

import com.dravivan.framework.log.ActionLoggerImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {

    private static final Logger logger = LoggerFactory.getLogger(LogUtils.class);

    /** Logs the exception with its stack trace and records it in the current action log. */
    public static void logException(Throwable e) {
        logger.error(e.getMessage(), e);
        ActionLoggerImpl.get().currentActionLog().setException(e.toString());
    }
}
