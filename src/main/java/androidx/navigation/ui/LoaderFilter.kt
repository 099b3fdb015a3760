package androidx.navigation.ui

/**
 * An R8-merged holder that the build put in navigation-ui's package: the loader filter the ad
 * loaders hand to AppUtils.selectRandomChannel. [kind] says what [loaderSource] is (3: a
 * BidLoaderManager; otherwise a LoadContext), [excluded] the loaders to leave out (or null).
 */
class LoaderFilter(@JvmField val kind: Int, @JvmField val loaderSource: Any?, @JvmField val excluded: Any?)
