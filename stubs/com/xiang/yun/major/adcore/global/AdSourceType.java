// Stand-in for the XY ad SDK's ad source types (an ad service, not rebuilt).
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    FEED
}
