// Stand-in for the XY ad SDK's ad position config (an ad service, not rebuilt).
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {

    public static class PositionConfigItem {
        public String adId;
        public boolean ecpmRequired;
    }
}
