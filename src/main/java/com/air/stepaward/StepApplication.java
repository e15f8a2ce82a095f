/*
 * Sets up process-wide state at launch. AppEnvironment.init must come before ConfigLoader.load,
 * which reads preferences through AppEnvironment's context. ARouter and the ad sources follow, and
 * the ad sources get the same ConfigProvider.
 */
package com.air.stepaward;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AdSourceManager;
import unnamed.AppEnvironment;
import unnamed.ConfigLoader;
import unnamed.ConfigProvider;

public class StepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigProvider config = new ConfigProvider(this);
        AppEnvironment.init(this, config);
        ConfigLoader.instance.load();
        ARouter.init(this);
        AdSourceManager.createInstance(config);
    }
}
