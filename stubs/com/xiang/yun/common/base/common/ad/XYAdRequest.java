// Stand-in for the XY ad SDK's ad request (an ad service, not rebuilt).
package com.xiang.yun.common.base.common.ad;

import android.view.ViewGroup;

public class XYAdRequest {

    private final String positionId;
    private ViewGroup adContainer;
    public boolean shareLoad = true;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public boolean isShareLoadEnabled() {
        return shareLoad;
    }
}
