// Stand-in for the consent SDK's start parameters (com.lansano.otpublishers, not served): the called builder members only.
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String createProfile;
    private final String bannerHeightRatio;
    private final OTUXParams otuxParams;

    OTSdkParams(String createProfile, String bannerHeightRatio, OTUXParams otuxParams) {
        this.createProfile = createProfile;
        this.bannerHeightRatio = bannerHeightRatio;
        this.otuxParams = otuxParams;
    }

    public String getCreateProfile() {
        return createProfile;
    }

    public String getOtBannerHeightRatio() {
        return bannerHeightRatio;
    }

    public OTUXParams getOTUXParams() {
        return otuxParams;
    }

    public static class SdkParamsBuilder {
        private String createProfile;
        private String bannerHeightRatio;
        private OTUXParams otuxParams;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = createProfile;
            return this;
        }

        public SdkParamsBuilder setOtBannerHeightRatio(String ratio) {
            this.bannerHeightRatio = ratio;
            return this;
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) {
            this.otuxParams = params;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(createProfile, bannerHeightRatio, otuxParams);
        }
    }
}
