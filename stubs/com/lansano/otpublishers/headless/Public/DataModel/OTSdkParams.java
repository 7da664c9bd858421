// Stand-in for the consent SDK's start parameters (com.lansano.otpublishers, not served): the called builder members only.
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {

    public static class SdkParamsBuilder {

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            return this;
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) {
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
