/*
 * Keeps one ActionLog per thread behind a shared singleton. Call initialize first, fill the log
 * through currentActionLog, then call save to write it to the ACTION_LOG logger.
 */
package com.dravivan.framework.log;

import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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

    /**
     * Returns null on a thread where initialize was not called or where save already ran.
     */
    public ActionLog currentActionLog() {
        return actionLog.get();
    }

    /** Writes the current action log as one JSON line and ends it. */
    public void save() {
        ACTION_LOG.info(JSON.toJSONString(actionLog.get()));
        actionLog.remove();
    }
}
