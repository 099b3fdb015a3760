/*
 * Runs an auto-scrolling, endless ViewPager2 banner whose adapter repeats its item list in rounds.
 * attach sets up a main-looper Handler, a page-change callback and an adapter observer. It then
 * jumps to the start position and queues the first advance. Each handler message moves one page
 * forward, and when scrolling settles to idle the page-change callback queues the next message, so
 * the callback, not the handler, keeps the loop going. The same callback adds another round of
 * items when the selection nears either end, while a bound lifecycle pauses, resumes and finally
 * detaches the loop.
 */
package com.base.subscribe.widget.banner

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.subscribe.ui.ImageBannerAdapter
import app.subscribe.ui.LoopBannerAdapter
import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator
import java.lang.ref.WeakReference

@Keep
class BannerDriver(
    val mViewPager2: ViewPager2,
) {
    companion object {
        const val TAG = "BannerMediator"
        const val LOOP_MESSAGE_WHAT = 0
        const val PRELOAD_SPACE_COUNT = 2
        const val LOOP_INTERVAL_TIME = 3000L
    }

    var onBannerChangeCallback: ((position: Int) -> Unit)? = null

    /**
     * Forwarded to the callback, which uses it each time it reschedules after a scroll settles.
     */
    var loopIntervalTime: Long = LOOP_INTERVAL_TIME
        set(value) {
            field = value
            onPagerChangeCallback?.loopIntervalTime = value
        }

    var preLoadSpaceCount: Int = PRELOAD_SPACE_COUNT
        set(value) {
            field = value
            (mAdapter as ImageBannerAdapter?)?.items?.size?.takeIf {
                field > it
            }?.let {
                field = it
            }
            onPagerChangeCallback?.preLoadSpaceCount = field
        }

    /**
     * Toggling starts or cancels the pending advance; before attach the handler is null, so only
     * the flag changes.
     */
    var isAutoLoop: Boolean = true
        set(value) {
            field = value
            onPagerChangeCallback?.isAutoLoop = field
            if (field) {
                onStart()
            } else {
                onPause()
            }
        }

    private var mAdapter: LoopBannerAdapter? = null
    private var mBannerHandler: Handler? = null
    private var attached = false
    private var pagerAdapterObserver: PagerAdapterObserver? = null
    private var onPagerChangeCallback: BannerOnPagerChangeCallback? = null
    private var lifecycleObserver: BannerLifecycleObserver? = null
    var indicator: BaseBannerIndicator? = null
        set(value) {
            field = value
            field?.attachToBanner(mViewPager2)
        }

    /**
     * The adapter is captured only here, so a ViewPager2 with no adapter at construction leaves
     * mAdapter null and attach will throw.
     */
    init {
        val adapter = mViewPager2.adapter
        if (adapter != null) {
            if (adapter is LoopBannerAdapter) {
                mAdapter = adapter
            } else {
                throw IllegalArgumentException("ViewPager2 adapter must be extend BannerAdapter")
            }
        }
    }


    // Starts on the second round of items so the banner can also scroll backwards.
    private fun calculateStartPosition() = mAdapter?.let { adapter ->
        val size = (adapter as ImageBannerAdapter).items.size
        // With 4 items the result is 4, the first item of the second round; a single item gives 1
        // only when at least 3 positions exist; an empty adapter gives -1.
        if (adapter.itemCount <= 0) {
            -1
        } else if (size == 1) {
            if (adapter.itemCount >= 3) 1 else -1
        } else {
            size
        }
    } ?: -1

    fun attach() {
        // After detach clears mAdapter, a second attach passes this check but throws on the next
        // statement.
        check(!attached) { "BannerMediator is already attached" }
        val adapter =
            mAdapter ?: throw IllegalStateException(
                "BannerMediator attached before ViewPager2 has an adapter"
            )
        attached = true
        val size = (adapter as ImageBannerAdapter).items.size
        if (preLoadSpaceCount > size) {
            preLoadSpaceCount = size
        }
        if (mBannerHandler == null) {
            // Each message advances one page with smooth scrolling and does nothing at the last
            // position; returning true marks the message handled.
            mBannerHandler = Handler(Looper.getMainLooper()) {
                val currentIndex = mViewPager2.currentItem + 1
                if (currentIndex < adapter.itemCount) {
                    mViewPager2.setCurrentItem(currentIndex, true)
                }
                true
            }
        }
        if (onPagerChangeCallback == null) {
            // Created once and reused on later attaches, starting with the driver's current
            // settings.
            onPagerChangeCallback = BannerOnPagerChangeCallback(adapter, mBannerHandler).apply {
                isAutoLoop = this@BannerDriver.isAutoLoop
                loopIntervalTime = this@BannerDriver.loopIntervalTime
                preLoadSpaceCount = this@BannerDriver.preLoadSpaceCount
                onBannerChangeCallback = this@BannerDriver.onBannerChangeCallback
            }
        }
        onPagerChangeCallback?.let {
            mViewPager2.registerOnPageChangeCallback(it)
        }
        if (pagerAdapterObserver == null) pagerAdapterObserver = PagerAdapterObserver()
        pagerAdapterObserver?.let { observer -> adapter.registerAdapterDataObserver(observer) }
        val startPosition = calculateStartPosition()
        // The jump is not animated, so placing the banner at its start does not show a visible
        // scroll.
        mViewPager2.setCurrentItem(startPosition, false)
        onStart()
    }

    /**
     * The single observer passes the owner's start, resume and pause on to the loop controls and
     * detaches on destroy.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        if (lifecycleObserver == null) {
            lifecycleObserver = BannerLifecycleObserver()
        }
        lifecycleObserver?.let { observer -> owner.lifecycle.addObserver(observer) }
    }

    fun detach() {
        onPagerChangeCallback?.let { callback ->
            mViewPager2.unregisterOnPageChangeCallback(callback)
        }
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
        // With the handler cleared, onStart and onPause no longer schedule or cancel anything.
        mBannerHandler = null
        mAdapter = null
        attached = false
    }

    fun onPause() {
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
    }

    fun onResume() {
        onStart()
    }

    /**
     * Restarts the countdown by dropping any queued advance and queuing one after
     * loopIntervalTime; nothing is queued when the adapter reports a single item.
     */
    fun onStart() {
        mBannerHandler?.let {
            if (isAutoLoop && mAdapter != null && !mAdapter!!.isSingleItem) {
                it.removeMessages(LOOP_MESSAGE_WHAT)
                it.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
            }
        }
    }


    @Keep
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Any full data change puts the pager back on the computed start position and restarts the
         * countdown.
         */
        override fun onChanged() {
            super.onChanged()
            val startPosition = calculateStartPosition()
            mViewPager2.setCurrentItem(startPosition, false)
            onStart()
        }
    }


    @Keep
    inner class BannerLifecycleObserver : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            onStart()
        }

        override fun onResume(owner: LifecycleOwner) {
            onResume()
        }


        override fun onPause(owner: LifecycleOwner) {
            onPause()
        }


        override fun onDestroy(owner: LifecycleOwner) {
            detach()
        }
    }

    /**
     * The adapter is held weakly, so once it is gone the callback stops scheduling and resizing.
     */
    @Keep
    class BannerOnPagerChangeCallback(
        adapter: LoopBannerAdapter,
        var bannerHandler: Handler? = null,
    ) : ViewPager2.OnPageChangeCallback() {
        var onBannerChangeCallback: ((position: Int) -> Unit)? = null
        var preLoadSpaceCount = PRELOAD_SPACE_COUNT
        var loopIntervalTime = LOOP_INTERVAL_TIME
        var isAutoLoop = true
        val adapterRef = WeakReference(adapter)

        /**
         * Every scroll state cancels the queued advance and only idle queues a new one, so a user
         * drag pauses the loop until it settles.
         */
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            bannerHandler?.let {
                val adapter = adapterRef.get()
                if (isAutoLoop && adapter != null && !adapter.isSingleItem) {
                    it.removeMessages(LOOP_MESSAGE_WHAT)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        it.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
                    }
                }
            }
        }


        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val adapter = adapterRef.get()
            if (adapter != null) {
                val items = (adapter as ImageBannerAdapter).items
                if (items.isNotEmpty()) {
                    // Pages map back to item indices by modulo; position 6 with 4 items reports 2.
                    onBannerChangeCallback?.invoke(position % items.size)
                }
                // Near either end, add another round of items so the banner keeps scrolling.
                if (position < preLoadSpaceCount) {
                    if (!adapter.isSingleItem) {
                        // The effective new spanCount is max(spanCount, 2) + 1, so 3 becomes 4;
                        // then one round of items.size positions is announced as inserted at the
                        // front.
                        adapter.spanCount = ((if (adapter.isSingleItem) {
                            if (adapter.spanCount > 2) adapter.spanCount else 3
                        } else {
                            adapter.spanCount.coerceAtLeast(2)
                        }) + 1).coerceAtLeast(2)
                        adapter.notifyItemRangeInserted(0, items.size)
                    }
                } else if (position >= (adapter.itemCount - preLoadSpaceCount)) {
                    if (!adapter.isSingleItem) {
                        adapter.spanCount = ((if (adapter.isSingleItem) {
                            if (adapter.spanCount > 2) adapter.spanCount else 3
                        } else {
                            adapter.spanCount.coerceAtLeast(2)
                        }) + 1).coerceAtLeast(2)
                        // Same growth, but the new round is announced at the end; with
                        // preLoadSpaceCount 2 and itemCount 12, selecting 10 or 11 lands here.
                        adapter.notifyItemRangeInserted(adapter.itemCount, items.size)
                    }
                }
            }
        }
    }
}
