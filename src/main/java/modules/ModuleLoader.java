/*
 * Creates a module from a fully qualified class name by reflection, using its no-argument
 * constructor, and returns it as a LoadableModule. A missing class raises
 * IllegalArgumentException; other reflective failures and a wrong type raise RuntimeException.
 */
package modules;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    public static LoadableModule loadModule(String moduleName) {
        final Class<?> moduleClazz;
        try {
            moduleClazz = Class.forName(moduleName);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause, so the failing name can be traced.
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // Needs a no-argument constructor that is accessible from here; otherwise one of the
            // four catches below applies.
            module = moduleClazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            // rethrowInstantiation always throws, so the return after it is never reached.
            rethrowInstantiation(moduleClazz, e);
            return null;
        } catch (IllegalAccessException e) {
            rethrowInstantiation(moduleClazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            rethrowInstantiation(moduleClazz, e);
            return null;
        } catch (InvocationTargetException e) {
            rethrowInstantiation(moduleClazz, e);
            return null;
        }

        // A class that loads but does not implement LoadableModule fails here, with the created
        // object in the message.
        if (!(module instanceof LoadableModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (LoadableModule) module;
    }

    /**
     * Always throws and wraps the reflective exception as the cause together with the class.
     */
    public static void rethrowInstantiation(Class<?> parsedClazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + parsedClazz, e);
    }
}
