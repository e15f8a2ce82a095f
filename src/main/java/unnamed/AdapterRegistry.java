package unnamed;

public class AdapterRegistry {

    /** A new adapter of the class AdSourceManager.serviceClasses holds for the name, else null. */
    public static AdAdapter findAdapter(String name) {
        Class<? extends AdAdapter> adapterClass = AdSourceManager.serviceClasses.get(name);
        if (adapterClass == null) {
            return null;
        }
        try {
            return adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
