package com.evsalin.baidu;

/**
 * The face SDK's licence. No licence key exists for this build, so the SDK refuses to detect.
 */
public class Config {

    public static String licenseID = "";

    public static String licenseFileName = "";
}
