package a;

import android.content.Context;

import com.therouter.flow.Digraph;

import java.lang.reflect.Method;

/**
 * Stand-in for the class that TheRouter's Gradle plugin writes into each app build (the library ships
 * an empty one; this build has no Gradle plugin). It hands TheRouter the app's generated route map
 * and runs the generated *__TheRouter__Autowired class of an object and of its superclasses.
 */
public final class TheRouterServiceProvideInjecter {
    public static boolean asm = true;

    public static void trojan() {
    }

    public static void autowiredInject(Object obj) {
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> autowired;
            try {
                autowired = Class.forName(c.getName() + "__TheRouter__Autowired", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Method m : autowired.getMethods()) {
                if (m.getName().equals("autowiredInject") && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInstance(obj)) {
                    try {
                        m.invoke(null, obj);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("autowiredInject failed for " + c.getName(), e);
                    }
                }
            }
        }
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
        RouterMap__TheRouter__160465771.addRoute();
    }
}
