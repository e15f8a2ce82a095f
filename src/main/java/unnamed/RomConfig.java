/*
 * Builds a fixed table of per-manufacturer ROM descriptions and picks the first one that fits the
 * running device. Each description lists entries pairing a system property key with an expected
 * value and an SDK level. findMatchingConfig rebuilds the table on every call and keeps only
 * configs whose manufacturer equals Build.MANUFACTURER, ignoring case. For each entry it reads the
 * property through reflection on android.os.SystemProperties, then requires an exact string match
 * and an exact SDK_INT match. The Gson annotations let JSON with the same shape fill these
 * objects.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked") 
public class RomConfig 
{
	/**
	 * roms starts as an empty list so buildDefaultConfigs can add entries straight away.
	 */
	public RomConfig()
	{
		this.roms = new ArrayList<RomEntry>();
	}
	
	/**
	 * Returns a new raw List of RomConfig on each call, so changes a caller makes do not reach
	 * later calls.
	 */
	public static List buildDefaultConfigs()	
	{
		List configs = new ArrayList();
		
		// Vivo configuration for Funtouch OS 3.1/3.2
		RomConfig vivoConfig = new RomConfig();
		vivoConfig.manufacturer = "vivo";
		
		// Entries within one config are alternatives: any single matching entry selects the whole
		// config.
		RomEntry v31Entry = new RomEntry();
		v31Entry.key = "ro.vivo.os.build.display.id";
		v31Entry.value = "Funtouch OS_3.1";
		v31Entry.osVersion = 25;
		vivoConfig.roms.add(v31Entry);
		
		RomEntry v32Entry = new RomEntry();
		v32Entry.key = "ro.vivo.os.build.display.id";
		v32Entry.value = "Funtouch OS_3.2";
		v32Entry.osVersion = 25;
		vivoConfig.roms.add(v32Entry);
		configs.add(vivoConfig);
		
		// Huawei configuration for EMUI 5.x and 8.0
		RomConfig huaweiConfig = new RomConfig();
		// Compared ignoring case, so a device reporting "Huawei" also selects this config.
		huaweiConfig.manufacturer = "HUAWEI";
		
		// Android 7.0
		RomEntry hw501Entry = new RomEntry();
		hw501Entry.key = "ro.build.version.emui";
		hw501Entry.value = "EmotionUI_5.0.1";
		hw501Entry.osVersion = 24;
		huaweiConfig.roms.add(hw501Entry);
		
		RomEntry hw502Entry = new RomEntry();
		hw502Entry.key = "ro.build.version.emui";
		hw502Entry.value = "EmotionUI_5.0.2";
		hw502Entry.osVersion = 24;
		huaweiConfig.roms.add(hw502Entry);
		
		RomEntry hw503Entry = new RomEntry();
		hw503Entry.key = "ro.build.version.emui";
		hw503Entry.value = "EmotionUI_5.0.3";
		hw503Entry.osVersion = 24;
		huaweiConfig.roms.add(hw503Entry);
		
		RomEntry hw51Entry = new RomEntry();
		hw51Entry.key = "ro.build.version.emui";
		hw51Entry.value = "EmotionUI_5.1";
		hw51Entry.osVersion = 24;
		huaweiConfig.roms.add(hw51Entry);
		
		RomEntry hw513Entry = new RomEntry();
		hw513Entry.key = "ro.build.version.emui";
		hw513Entry.value = "EmotionUI_5.1.3";
		hw513Entry.osVersion = 24;
		huaweiConfig.roms.add(hw513Entry);
		
		RomEntry hw512Entry = new RomEntry();
		hw512Entry.key = "ro.build.version.emui";
		hw512Entry.value = "EmotionUI_5.1.2";
		hw512Entry.osVersion = 24;
		huaweiConfig.roms.add(hw512Entry);
		
		RomEntry hw51BEntry = new RomEntry();
		hw51BEntry.key = "ro.build.version.emui";
		hw51BEntry.value = "EmotionUI_5.1";
		hw51BEntry.osVersion = 24;
		huaweiConfig.roms.add(hw51BEntry);
		
		RomEntry hw800Entry = new RomEntry();
		hw800Entry.key = "ro.build.version.emui";
		hw800Entry.value = "EmotionUI_8.0.0";
		hw800Entry.osVersion = 26;
		huaweiConfig.roms.add(hw800Entry);
		configs.add(huaweiConfig);
		
		// Xiaomi configuration for MIUI V9
		RomConfig xiaomiConfig = new RomConfig();
		xiaomiConfig.manufacturer = "xiaomi";

		RomEntry xiaomiEntry = new RomEntry();
		xiaomiEntry.key = "ro.miui.ui.version.name";
		xiaomiEntry.value = "V9";
		xiaomiEntry.osVersion = 26;
		xiaomiConfig.roms.add(xiaomiEntry);
		configs.add(xiaomiConfig);
		
		return configs;
	}

	/**
	 * Returns the first match in list order, or null. For example, a Huawei device on SDK 24 whose
	 * ro.build.version.emui is "EmotionUI_5.1.2" matches hw512Entry; the same value on SDK 26
	 * matches nothing.
	 */
	public static RomConfig findMatchingConfig()
	{
		List configs = buildDefaultConfigs();
		if(configs == null || configs.size() < 0)
			return null;
			
		for (int i = 0; i < configs.size(); i++){
			RomConfig config = (RomConfig)configs.get(i);
			
			if (TextUtils.isEmpty(config.manufacturer)
				|| !Build.MANUFACTURER.equalsIgnoreCase(config.manufacturer))
			{
				continue;
			}
			
			List romEntries = config.roms;
			if(romEntries != null && romEntries.size() >= 0)
			{
				for (int j = 0; j < romEntries.size(); j++)
				{
					RomEntry entry = (RomEntry)romEntries.get(j);
					// Short-circuiting means the property is read only for non-empty keys starting
					// with "ro.", and it is read before the SDK level is compared.
					if(entry != null && !TextUtils.isEmpty(entry.key)
						&& !TextUtils.isEmpty(entry.value)
						&& entry.key.startsWith("ro.")
						&& matchesProperty(entry.value, getSystemProperty(entry.key))
						&& Build.VERSION.SDK_INT == entry.osVersion)
					{
						// Logs the config's whole entry list, not only the entry that matched.
						String s = "callReplaceData :" + config.manufacturer + "  rom  " + config.roms;
						DebugLog.print(s);
						return config;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Exact, case-sensitive comparison: "EmotionUI_5.1" does not match "EmotionUI_5.1.2". The
	 * caller's isEmpty check keeps value non-null.
	 */
	public static boolean matchesProperty(String value, String existValue)
	{
		return value.equals(existValue);
	}
	
	// Reads a system property through the hidden android.os.SystemProperties class; "" on failure
	public static String getSystemProperty(String key){
		// If reflection fails, the empty default can never equal a non-empty expected value, so
		// that entry simply fails to match.
		String value = "";
		try {
			Class clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getDeclaredMethod("get", new Class[]{String.class});
			// SystemProperties.get is static, so invoke takes no receiver.
			value = (String)method.invoke(null, new Object[]{key});
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Rebuilds and rescans the table on every call, with no caching.
	 */
	public static boolean hasMatchingConfig()
	{
		return findMatchingConfig() != null;
	}
	
	@SerializedName("manufacturer")
	public String manufacturer;
	
	@SerializedName("rom")
	public List<RomEntry> roms;
	
	/**
	 * A single check of property key, expected value and SDK_INT.
	 */
	public static class RomEntry {
		@SerializedName("ro_key")
		public String key;
		
		@SerializedName("ro_value")
		public String value;
		
		@SerializedName("os_version")
		public int osVersion;
	}
}
