// Stand-in for the FunAdSdk ad mediation SDK (not served): a config object kept in the SDK's config cache:
// its format version, written before it, and its own fields (write).
package app.ad.serial;

import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class BaseState {
    public final int version;
    public final int flags;

    public BaseState(int version, int flags) {
        this.version = version;
        this.flags = flags;
    }

    public abstract void write(ObjectOutputStream out) throws IOException;
}
