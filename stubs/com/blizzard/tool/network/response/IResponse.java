// Stand-in for the network library's response callback (com.blizzard.tool.network), which no
// registry serves: the two members the app's calls answer through.
package com.blizzard.tool.network.response;

public interface IResponse<T> {

    void onSuccess(T response);

    void onFailure(String code, String message);
}
