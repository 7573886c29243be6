// Stand-in for Icepick (not served): saves and restores @State fields through the checked-in $$Icepick classes.
package icepick;

import android.os.Bundle;

public class Icepick {

    public static <T> void saveInstanceState(T target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injector(target.getClass()).restore(target, state);
    }

    /**
     * The $$Icepick class of the nearest class up the hierarchy that has one; it chains to its
     * parents' own. None found means nothing to save.
     */
    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> injector(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Class<?> injector = Class.forName(c.getName() + "$$Icepick", true, cls.getClassLoader());
                return (Injector.Object<T>) injector.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // no $$Icepick for this class: try its parent
            }
        }
        return new Injector.Object<>();
    }
}
