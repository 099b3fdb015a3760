/*
 * An options object with no settings, shared as a singleton. equals accepts any EmptySignInOptions
 * and then rests only on KeyboardUtils.nullSafeEquals applied to null pairs. hashCode hashes a
 * fixed array, so every instance gets the same hash.
 */
package app.signin;

import app.keyboard.KeyboardUtils;

import java.util.Arrays;

public final class EmptySignInOptions implements api.ClientOptions {
    public static final EmptySignInOptions INSTANCE = new EmptySignInOptions();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptySignInOptions)) {
            return false;
        }
        ((EmptySignInOptions) o).getClass();
        return KeyboardUtils.nullSafeEquals(null, null) && 
               KeyboardUtils.nullSafeEquals(null, null) && 
               KeyboardUtils.nullSafeEquals(null, null) && 
               KeyboardUtils.nullSafeEquals(null, null) && 
               KeyboardUtils.nullSafeEquals(null, null);
    }

    @Override
    public final int hashCode() {
        // Nine fixed slots, each false or null, so the hash does not depend on the instance.
        Object[] values = new Object[9];
        values[0] = Boolean.FALSE;
        values[1] = Boolean.FALSE;
        values[2] = null;
        values[3] = Boolean.FALSE;
        values[4] = Boolean.FALSE;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
