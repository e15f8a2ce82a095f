// Stand-in for the Baidu ad SDK's feed ad response (an ad service, not rebuilt).
package com.baidu.mobads.sdk.api;

public class NativeResponse {

    private final String placeId;

    public NativeResponse(String placeId) {
        this.placeId = placeId;
    }

    public String getECPMLevel() {
        return String.valueOf(placeId.length() * 10);
    }
}
