/*
 * The two request types an action log records: TCP or HTTP.
 */
package com.dravivan.framework.enums;

public enum RequestTypeEnums {
    TCP, HTTP
}
