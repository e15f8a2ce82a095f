// Stand-in for the XY ad SDK's ad source config, as its ad server delivers it (an ad service, not rebuilt).
package com.xiang.yun.major.adcore.ad.loader.config;

public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", appKey=" + appKey
                + ", appSecret=" + appSecret + "}";
    }
}
