package unnamed;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad source configs that the ad server delivers, by channel.
 */
public class AdConfigRepository {

    private static final AdConfigRepository instance = new AdConfigRepository();

    private final Map<String, AdSourceIDConfig> sourceConfigs = new HashMap<>();

    public static AdConfigRepository getInstance() {
        return instance;
    }

    public Map<String, AdSourceIDConfig> getSourceConfigs() {
        return sourceConfigs;
    }
}
