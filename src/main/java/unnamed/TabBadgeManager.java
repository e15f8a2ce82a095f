package unnamed;

import com.alibaba.fastjson.TypeReference;
import com.blizzard.tool.network.response.IResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge counts per tab id, loaded from the backend.
 */
public class TabBadgeManager {

    private static final Map<Integer, Integer> badges = new HashMap<>();

    /** Told when new counts have arrived, so the tab bar can show them. */
    public static Runnable listener;

    public static void loadTabBadgeData() {
        Backend.get("tab_badges.json", new TypeReference<Map<Integer, Integer>>() {}.getType(), new IResponse<Map<Integer, Integer>>() {
            @Override
            public void onSuccess(Map<Integer, Integer> response) {
                badges.clear();
                if (response != null) {
                    badges.putAll(response);
                }
                if (listener != null) {
                    listener.run();
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public static Integer getBadge(int tabId) {
        return badges.get(tabId);
    }
}
