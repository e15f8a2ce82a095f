/*
 * Looks up the registered IModuleLocalService implementation through ARouter's navigation by
 * interface class.
 */
package unnamed;

import com.air.stepaward.base.router.IModuleLocalService;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModuleProvider {

    public static IModuleLocalService get() {
        return ARouter.getInstance().navigation(IModuleLocalService.class);
    }
}
