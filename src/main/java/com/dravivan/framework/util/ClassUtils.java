/*
 * Turns a possibly proxied class name into its bare simple name.
 */
package com.dravivan.framework.util;

public class ClassUtils {

    /** "com.x.UserFacade$$EnhancerBySpringCGLIB$$1f" gives "UserFacade". */
    public static String getSimpleOriginalClassName(String className) {
        int proxySuffix = className.indexOf("$$");
        String originalName = proxySuffix < 0 ? className : className.substring(0, proxySuffix);
        // Without a dot, lastIndexOf gives -1, and the +1 keeps the whole name.
        return originalName.substring(originalName.lastIndexOf('.') + 1);
    }
}
