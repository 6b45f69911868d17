/*
 * Greets a name and appends this thread's app name. An empty name is rejected with
 * IllegalArgumentException.
 */
package com.dravivan.framework.example;

import com.dravivan.framework.context.AppNameContextHolder;

public class DemoFacadeImpl implements DemoFacade {

    @Override
    public String hello(String name) {
        // A null name fails here with NullPointerException instead.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        return "Hello " + name + " from " + AppNameContextHolder.getAppName();
    }
}
