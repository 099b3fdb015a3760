package androidx.navigation.ui

/**
 * An R8-merged holder that the build put in navigation-ui's package: the loader filter the ad
 * loaders hand to AppUtils.selectRandomChannel. a_4 is the kind (3: [b] is a BidLoaderManager;
 * otherwise a LoadContext), [c] the loaders to leave out (or null).
 */
class d_2(@JvmField val a_4: Int, @JvmField val b: Any?, @JvmField val c: Any?)
