/*
 * Holds one AdTarget fixed at construction and returns it unchanged from getTarget.
 */
package unnamed;

// 持有AdTarget对象，并提供获取AdTarget实例的方法
public class TargetHolder {

    /**
     * Final and never checked, so a null passed to the constructor is returned as null.
     */
    public final AdTarget target;
    
    public TargetHolder(AdTarget target) {
        this.target = target;
    }

    // 获取AdTarget实例
    public AdTarget getTarget() {
        long s0 = System.currentTimeMillis();
        AdTarget target = this.target;
        if (System.currentTimeMillis() - s0 > 1734508425095L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return target;
    }
}
