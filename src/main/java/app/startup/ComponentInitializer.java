/*
 * Runs startup components declared in a metadata bundle, creating each one once and its
 * dependencies first. getInstance makes one process-wide instance lazily. discoverComponents
 * collects the component classes and passes each to initializeComponent. That method recurses into
 * dependencies, caches every created object in instances, and uses a visited set shared across one
 * pass to detect cycles.
 */
package app.startup;

import app.init.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.checkin.ui.CheckInReducer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ComponentInitializer {
    public final Context appContext;
    public final HashSet componentClasses;
    public final HashMap instances;
    public static volatile ComponentInitializer instance;
    public static final Object lock = new Object();

    public ComponentInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.componentClasses = new HashSet();
        this.instances = new HashMap();
    }

    public static ComponentInitializer getInstance(Context context) {
        // Double-checked locking on the volatile field: the second null check inside the lock
        // stops two threads from both creating an instance. The context of every call after the
        // first is ignored.
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle meta) {
        String string = this.appContext.getString(2131820622);
        if (meta != null) {
            try {
                Set<String> keys = meta.keySet();
                for (String key : keys) {
                    // Only keys whose value equals the resource string count. Each such key is
                    // loaded as a class name, and classes that are not Component subtypes are
                    // skipped without error.
                    if (string.equals(meta.getString(key, null))) {
                        String componentClassName = key;
                        Class clazz = Class.forName(componentClassName);
                        if (Component.class.isAssignableFrom(clazz)) {
                            componentClasses.add(clazz);
                        }
                    }
                }

                HashSet visited = new HashSet();
                for (Object obj : componentClasses) {
                    initializeComponent((Class) obj, visited);
                }
            } catch (ClassNotFoundException ex) {
                throw new InitializationException(ex);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet visited) {
        if (CheckInReducer.isTraceEnabled()) {
            Trace.beginSection(cls.getSimpleName());
        }
        try {
            // The cycle check comes before the cache check. Example: A depends on B and B on A.
            // Initializing A marks A and recurses into B; B's recursion into A finds A in visited
            // and throws, and each enclosing level wraps that in InitializationException.
            if (visited.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (instances.containsKey(cls)) {
                return instances.get(cls);
            }
            visited.add(cls);
            try {
                Object component = cls.getDeclaredConstructor().newInstance();
                Component comp = (Component) component;
                List dependencies = comp.dependencies();
                if (!dependencies.isEmpty()) {
                    Iterator it = dependencies.iterator();
                    while (it.hasNext()) {
                        Class dep = (Class) it.next();
                        if (!instances.containsKey(dep)) {
                            initializeComponent(dep, visited);
                        }
                    }
                }
                Object instance = comp.create(appContext);
                // The class stays in visited while its dependencies are created, which is how a
                // path back to it is caught. It leaves visited only after create succeeds.
                visited.remove(cls);
                instances.put(cls, instance);
                return instance;
            } catch (Throwable t) {
                throw new InitializationException(t);
            }
        } finally {
            Trace.endSection();
        }
    }
}
