package app.oaid;

import android.content.Context;

/** Reads the device's OAID from one vendor's service; null when it has none. */
public interface DeviceIdReader {
    String getOaid(Context context);
}
