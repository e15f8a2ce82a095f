/*
 * Keeps one boolean in the guide_reward preferences. It stays false until setFinishGuide stores
 * true, which the guide dialog does on dismiss. apply writes to disk in the background while reads
 * see the new value at once. AppEnvironment must be initialized first, because prefs uses its
 * context.
 */
package com.air.stepaward.module.dialog.guide;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppEnvironment;

/**
 * Whether the new-user guide has been finished; set when its dialog is dismissed.
 */
public class GuideRewardUtils {

    private static final String PREFS = "guide_reward";
    private static final String KEY_FINISH_GUIDE = "finish_guide";

    public static boolean isFinishGuide() {
        return prefs().getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setFinishGuide() {
        prefs().edit().putBoolean(KEY_FINISH_GUIDE, true).apply();
    }

    private static SharedPreferences prefs() {
        return AppEnvironment.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
