// Stand-in for the Meta Audience Network SDK's AdSettings (not served here): keeps the data processing options it is given.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
