// Stand-in for the consent SDK's UI parameters (com.lansano.otpublishers, not served): the called builder members only.
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTUXParams {

    public static class OTUXParamsBuilder {

        public static OTUXParamsBuilder newInstance() {
            return new OTUXParamsBuilder();
        }

        public OTUXParamsBuilder setOTSDKTheme(String theme) {
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams();
        }
    }
}
