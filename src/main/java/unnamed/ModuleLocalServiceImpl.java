/*
 * Implements the module-service interface by building one LocalModule from the context in init and
 * returning that same object from every module getter, so mine, fuli, pocket, weight, reward, data
 * and tab all share one instance. Every getter returns null until init has run.
 */
package unnamed;

import android.content.Context;

import com.air.stepaward.base.router.IModuleLocalService;
import com.air.stepaward.base.router.LocalModule;

/**
 * The app's local modules, registered for IModuleLocalService by the ARouter route files.
 */
public class ModuleLocalServiceImpl implements IModuleLocalService {

    private LocalModule module;

    @Override
    public void init(Context context) {
        // A second init call replaces the shared module for all getters at once.
        module = new LocalModule(context);
    }

    @Override
    public LocalModule getMineModule() {
        return module;
    }

    @Override
    public LocalModule getFuliModule() {
        return module;
    }

    @Override
    public LocalModule getPocketModule() {
        return module;
    }

    @Override
    public LocalModule getWeightModule() {
        return module;
    }

    @Override
    public LocalModule getRewardModule() {
        return module;
    }

    @Override
    public LocalModule getDataModule() {
        return module;
    }

    @Override
    public LocalModule getTabModule() {
        return module;
    }
}
