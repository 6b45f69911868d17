/*
 * Holds process-wide platform settings: platform, system, and whether request details are printed.
 * The setters are instance methods that write static fields. A change made through any instance is
 * therefore seen by every static getter call.
 */
package com.dravivan.framework.domain;

public class PlatformConfig {

    private static String platform;
    private static String system;
    private static String printRequestInfoDetail;

    public static String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        PlatformConfig.platform = platform;
    }

    public static String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        PlatformConfig.system = system;
    }

    public static String getPrintRequestInfoDetail() {
        return printRequestInfoDetail;
    }

    public void setPrintRequestInfoDetail(String printRequestInfoDetail) {
        PlatformConfig.printRequestInfoDetail = printRequestInfoDetail;
    }
}
