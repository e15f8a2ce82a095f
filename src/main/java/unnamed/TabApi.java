/*
 * Requests three backend resources through Backend.get. Each request names a JSON path and the
 * type its answer is parsed into, and each result arrives through the caller's IResponse.
 */
package unnamed;

import com.air.stepaward.base.bean.MainTabBean;
import com.air.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.alibaba.fastjson.TypeReference;
import com.blizzard.tool.network.response.IResponse;

import java.util.List;

public class TabApi {

    public static void fetchTabs(IResponse<List<MainTabBean>> response) {
        // The anonymous TypeReference subclass keeps the generic List<MainTabBean> type at run
        // time, which a plain class literal would lose.
        Backend.get("tabs.json", new TypeReference<List<MainTabBean>>() {}.getType(), response);
    }

    public static void fetchRedPacketSwitch(IResponse<Integer> response) {
        Backend.get("red_packet_switch.json", Integer.class, response);
    }

    public static void fetchGuideReward(IResponse<GuideRewardInfo> response) {
        Backend.get("guide_reward.json", GuideRewardInfo.class, response);
    }
}
