/*
 * Clears the request id and action keys from this thread's SLF4J MDC, both on initialize and on
 * cleanup unless keepMdc is true.
 */
package com.dravivan.framework.log;

import org.slf4j.MDC;

public class TraceLogger {

    private static final TraceLogger INSTANCE = new TraceLogger();

    public static TraceLogger get() {
        return INSTANCE;
    }

    public void initialize() {
        cleanup(false);
    }

    public void cleanup(boolean keepMdc) {
        if (!keepMdc) {
            MDC.remove("REQUEST_ID");
            MDC.remove("ACTION");
        }
    }
}
