/*
 * Single-method service that the tests and Example call through the context.
 */
package com.dravivan.framework.example;

public interface DemoFacade {

    String hello(String name);
}
