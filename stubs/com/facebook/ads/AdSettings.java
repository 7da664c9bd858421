// Stand-in for the Meta Audience Network SDK's AdSettings (not served here): keeps the data processing options it is given.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    /** The country and state codes go with the options; the stand-in keeps the options only. */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }

    /** The stand-in serves no ads, so test devices need no record. */
    public static void addTestDevice(String hashedId) {
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
