package com.air.stepaward.base.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The local modules of the app, provided through ARouter.
 */
public interface IModuleLocalService extends IProvider {

    LocalModule getMineModule();

    LocalModule getFuliModule();

    LocalModule getPocketModule();

    LocalModule getWeightModule();

    LocalModule getRewardModule();

    LocalModule getDataModule();

    LocalModule getTabModule();
}
