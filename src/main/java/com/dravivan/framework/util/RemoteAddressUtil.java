/*
 * Reports this host's address as the server IP, using Dubbo's NetUtils.
 */
package com.dravivan.framework.util;

import com.alibaba.dubbo.common.utils.NetUtils;

public class RemoteAddressUtil {

    public String getServerIP() {
        return NetUtils.getLocalHost();
    }
}
