package com.dravivan.framework.log;

import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the action log of the current thread's request and writes it as one JSON line to ACTION_LOG.
 */
public class ActionLoggerImpl {

    private static final ActionLoggerImpl INSTANCE = new ActionLoggerImpl();

    private static final Logger ACTION_LOG = LoggerFactory.getLogger("ACTION_LOG");

    private final ThreadLocal<ActionLog> actionLog = new ThreadLocal<>();

    public static ActionLoggerImpl get() {
        return INSTANCE;
    }

    public void initialize() {
        actionLog.set(new ActionLog());
    }

    public ActionLog currentActionLog() {
        return actionLog.get();
    }

    public void save() {
        ACTION_LOG.info(JSON.toJSONString(actionLog.get()));
        actionLog.remove();
    }
}
