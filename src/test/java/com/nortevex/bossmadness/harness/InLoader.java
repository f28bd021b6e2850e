/*
 * Takes over JUnit's call of each test method. The normal call is skipped, Knot.launch supplies a
 * class loader, and the test class is loaded by name through it. The class is then built with its
 * no-argument constructor and run by reflection with its BeforeEach and AfterEach methods. The
 * same loader becomes the thread's context loader, so lookups made that way find the same class
 * copies.
 */
package com.nortevex.bossmadness.harness;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

import standin.loader.Knot;

/**
 * Runs each test inside the loader stand-in: the mod started once with its mixins applied, and the test class
 * loaded again through the game's class loader, so the test sees the transformed classes.
 */
public class InLoader implements InvocationInterceptor {
    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        // An interceptor must either proceed or skip; proceeding would also run the method on the
        // instance from the normal loader.
        invocation.skip();
        ClassLoader game = Knot.launch();
        Thread.currentThread().setContextClassLoader(game);
        Class<?> type = game.loadClass(context.getExecutable().getDeclaringClass().getName());
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object test = constructor.newInstance();
        try {
            runAnnotated(type, test, BeforeEach.class);
            Method method = type.getDeclaredMethod(context.getExecutable().getName());
            method.setAccessible(true);
            method.invoke(test);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so JUnit reports the test's own assertion error.
            throw e.getCause();
        } finally {
            // Runs even when the test or a BeforeEach method throws.
            runAnnotated(type, test, AfterEach.class);
        }
    }

    private static void runAnnotated(Class<?> type, Object test, Class<? extends java.lang.annotation.Annotation> kind)
            throws Throwable {
        // getDeclaredMethods covers only this class, not its superclasses, and returns methods in
        // no fixed order.
        for (Method m : type.getDeclaredMethods()) {
            if (m.isAnnotationPresent(kind)) {
                m.setAccessible(true);
                try {
                    m.invoke(test);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
    }
}
