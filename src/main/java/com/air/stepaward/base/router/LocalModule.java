/*
 * Stands for one app module. Each createFragment variant returns a new EmptyFragment on every
 * call, and getDefaultTabs parses the default_tabs.json asset as a UTF-8 JSON array of
 * MainTabBean.
 */
package com.air.stepaward.base.router;

import android.content.Context;

import com.air.stepaward.base.bean.MainTabBean;
import com.air.stepaward.base.fragment.BaseFragment;
import com.air.stepaward.module.fragment.EmptyFragment;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A local module: the pages it makes and the default tabs shipped with the app.
 */
public class LocalModule {

    private static final String DEFAULT_TABS = "default_tabs.json";

    private final Context context;

    public LocalModule(Context context) {
        this.context = context;
    }

    public BaseFragment createFragment() {
        return new EmptyFragment();
    }

    public BaseFragment createFragmentB() {
        return new EmptyFragment();
    }

    public BaseFragment createFragmentC() {
        return new EmptyFragment();
    }

    public BaseFragment createFragmentD() {
        return new EmptyFragment();
    }

    public List<MainTabBean> getDefaultTabs() {
        try (InputStream in = context.getAssets().open(DEFAULT_TABS)) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), MainTabBean.class);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives null rather than an empty list, so callers must
            // check for null. An asset holding an empty array gives an empty list.
            return null;
        }
    }
}
