/*
 * Provides one shared preferences store, opened under the name that getSPName returns.
 */
package app.subscribe.ui;

import com.base.subscribe.sp.BaseSharePrefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ProductCountDownSp extends BaseSharePrefs {
    /**
     * XFactory.INSTANCE creates the instance once; SYNCHRONIZED mode makes concurrent first reads
     * wait for that single creation.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, XFactory.INSTANCE);

    /** The one instance, as ProductDownTimeManager reads it. */
    public static final ProductCountDownSp instance = (ProductCountDownSp) lazyInstance.getValue();

    @Override
    public final String getSPName() {
        return "product_count_down_time_sp";
    }
}
