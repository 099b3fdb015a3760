/*
 * Walks src/main/java for files ending in Binding.java and loads each one as a class named by its
 * relative path. It calls each class's widest static inflate by reflection with a themed inflater,
 * and records every exception or null result under the class name. The test fails with that list,
 * and also fails unless more than 50 inflate calls returned without throwing, so a source root
 * that finds nothing cannot pass.
 */
package com.valrarex.input;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class with a static inflate inflates its layout through that inflate, so each
 * view that the binding looks up (and each binding it binds inside) is in the layout with its type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        // The basedir property, when it is set, gives the module directory; otherwise the path
        // resolves from the working directory.
        Path src = Paths.get(System.getProperty("basedir", "."), "src/main/java");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith("Binding.java"))::iterator) {
                // For example, src/main/java/app/x/FooBinding.java becomes app.x.FooBinding; this
                // relies on '/' as the path separator.
                String name = src.relativize(p).toString().replace('/', '.').replaceAll("\\.java$", "");
                Method inflate = inflateOf(Class.forName(name));
                // NoteLoginBinding inflates through its own activity, which the phone-login test starts.
                if (inflate == null || name.equals("app.config2.NoteLoginBinding")) continue;
                try {
                    // The parameter count picks the call: one takes only the inflater, two add the
                    // FrameLayout parent, and three also pass attachToParent false, so no view is
                    // ever added to the shared parent.
                    Object binding = inflate.getParameterCount() == 1 ? inflate.invoke(null, inflater)
                            : inflate.getParameterCount() == 2 ? inflate.invoke(null, inflater, parent)
                            : inflate.invoke(null, inflater, parent, false);
                    if (binding == null) failed.add(name + ": null");
                    inflated++;
                } catch (Exception e) {
                    // invoke wraps an exception thrown inside inflate in
                    // InvocationTargetException, so the cause carries the real inflation error.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failed.add(name + ": " + cause);
                }
            }
        }
        assertTrue("bindings whose layout does not fit:\n" + String.join("\n", failed), failed.isEmpty());
        assertTrue(inflated > 50);
    }

    /**
     * Returns the declared static method named inflate that has the most parameters, or null if
     * there is none; on a tie the first one seen is kept. setAccessible lets non-public ones be
     * invoked.
     */
    private static Method inflateOf(Class<?> type) {
        Method found = null;
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().equals("inflate") && java.lang.reflect.Modifier.isStatic(m.getModifiers())
                    && (found == null || m.getParameterCount() > found.getParameterCount())) {
                found = m;
            }
        }
        if (found != null) found.setAccessible(true);
        return found;
    }
}
