package app.msa;

import java.lang.reflect.Method;

/**
 * The MSA identifier provider (com.android.id.impl.IdProviderImpl), found by reflection when the
 * class is loaded: its class, an instance and its getOAID(Context) method; each null when absent.
 */
public final class IdentifierManager {
    public static Class<?> idProviderClass;
    public static Object idProvider;
    public static Method getOaidMethod;

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProvider = idProviderClass.newInstance();
            getOaidMethod = idProviderClass.getMethod("getOAID", android.content.Context.class);
        } catch (Exception e) {
            android.util.Log.e("IdentifierManager", "reflect exception!", e);
        }
    }

    private IdentifierManager() {
    }
}
