// Stand-in for an R8-merged holder that the build put in ML Kit's internal package (no served
// version has it): the GMT time zone used for HTTP dates.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.TimeZone;

public final class Id {
    public static final TimeZone c = TimeZone.getTimeZone("GMT");
}
