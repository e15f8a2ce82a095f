// Stand-in for the XY ad SDK's ad loader (an ad service, not rebuilt).
package com.xiang.yun.major.adcore.ad.loader;

public class AdLoader {

    public boolean loading;
    public boolean ready;
    public boolean invalid;
    public boolean shared;
    public int useCount = 1;

    public void markShared() {
        shared = true;
    }

    public void increaseUseCount() {
        useCount++;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
