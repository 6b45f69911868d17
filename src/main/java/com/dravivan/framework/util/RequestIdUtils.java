/*
 * Keeps a per-thread root request id and a step counter, so successive calls from one request get
 * numbered child ids.
 */
package com.dravivan.framework.util;

import java.util.UUID;

public class RequestIdUtils {

    private static final ThreadLocal<String> REQUEST_ID = new ThreadLocal<>();
    private static final ThreadLocal<Integer> STEP = new ThreadLocal<>();

    public static String getRequestId() {
        return REQUEST_ID.get();
    }

    public static void setRequestId(String requestId) {
        REQUEST_ID.set(requestId);
        // Resetting the step here keeps STEP non-null whenever REQUEST_ID is set, and makes the
        // next child end in .1.
        STEP.set(0);
    }

    public static void removeRequestId() {
        REQUEST_ID.remove();
        STEP.remove();
    }

    public static String generateDefaultRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // The current id plus the step number of this call: <id>.1, <id>.2, ...
    public static String generateNextRequestId() {
        // With no id yet, a fresh 32-hex UUID becomes the root. For a root of abc, the calls
        // return abc.1, then abc.2.
        if (getRequestId() == null) {
            setRequestId(generateDefaultRequestId());
        }
        STEP.set(STEP.get() + 1);
        return getRequestId() + "." + STEP.get();
    }
}
