package app.reflect;

import java.lang.reflect.Method;

/** ActivityThread.currentApplication, looked up once by reflection and kept. */
public final class ActivityThreadHolder {
    public static Method currentApplicationMethod;

    private ActivityThreadHolder() {
    }
}
