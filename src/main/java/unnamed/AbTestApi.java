/*
 * Fetches ab_popup.json from the backend as ABTestMyViewPopUpsInfo; Backend delivers the answer on
 * the main thread.
 */
package unnamed;

import com.air.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.blizzard.tool.network.response.IResponse;

public class AbTestApi {

    public static void fetchPopupConfig(IResponse<ABTestMyViewPopUpsInfo> response) {
        Backend.get("ab_popup.json", ABTestMyViewPopUpsInfo.class, response);
    }
}
