/*
 * Routes view clicks to one of three behaviours chosen by mode, casting target to a different type
 * in each. Mode 0 works on a LoginBinding's view model. It disables the clicked view and schedules
 * a DispatchRunnable on the binding's class-level handler. Then it shows an ad item, either
 * directly under a lock or through a callback. Mode 1 edits the selectionOverrides of an ExoPlayer
 * TrackSelectionView using the clicked view and its TrackTag, then calls the view's a(). Every
 * other mode quits the phone login page through the PhoneNumberAuthHelper reached from a
 * LayoutCallback's owner.
 */
package app.handler

import android.view.View
import android.widget.CheckedTextView
import com.google.common.collect.ImmutableList
import app.tasks.DispatchRunnable
import app.config2.LayoutCallback
import app.phonelogin.callback.PhoneLoginCallback
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import app.track.TrackTag
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * mode is read on every click and is mutable, so changing it switches the behaviour of a listener
 * that is already attached. target must match the type the current mode casts to, or onClick
 * throws ClassCastException.
 */
class MultiModeClickListener(val target: Any, var mode: Int) : View.OnClickListener {

    /**
     * Convenience form for track selection views that fixes mode 1.
     */
    constructor(tarGet: com.google.android.exoplayer2.ui.TrackSelectionView) :
     this (tarGet, 1)

    override fun onClick(v: View) {
        when (mode) {
            0 ->
                (target as LoginBinding).viewModel?.run {
                    // The view is disabled before the delayed runnable is posted. Nothing in this
                    // method re-enables it, so it stays disabled at least until that runnable runs
                    // 256 ms later.
                    v.isEnabled = false
                    val loginBinding = target as LoginBinding
                    LoginBinding.handler.postDelayed(
                        DispatchRunnable(2, this@MultiModeClickListener, v ),
                        256L
                    )
                    with (loginBinding) {
                        if (v == show_ad ) {
                            (this@run as AdItem).run {
                                // show() runs while holding the ad item's monitor, so it cannot
                                // overlap other code synchronized on the same item.
                                synchronized(this) {
                                    show()
                                }
                            }
                        }
                        else if (v == show_ad_by_callback) {
                            (this@run as AdItem).showWithCallback(loginBinding)
                        }
                    }
                }
            // track selection view
            1 -> {
                val target = target as com.google.android.exoplayer2.ui.TrackSelectionView
                val selectionOverrides = target.g
                when(v) {
                    // The target's own views c and d both drop every override; they differ only in
                    // the value written to l.
                    target.c-> {
                        target.l = true
                        selectionOverrides.clear()
                    }
                    target.d-> {
                        target.l = false
                        selectionOverrides.clear()
                    }
                    else-> with(v.tag as TrackTag) {
                        target.l = false
                        val override = selectionOverrides[group.mediaTrackGroup] as TrackSelectionOverride?
                        if (null == override) {
                            // With no override yet for this group, if target.i is false and other
                            // groups hold overrides, those are cleared first, leaving this group
                            // as the only one with an override. It then gets a single-track
                            // override for trackIndex.
                            if (!target.i && 0 < selectionOverrides.size) {
                                selectionOverrides.clear()
                            }
                            selectionOverrides[group.mediaTrackGroup] = TrackSelectionOverride( group.mediaTrackGroup, ImmutableList.of(trackIndex) )
                        } else {
                            val overrideTrackIndices = ArrayList<Int>(override.trackIndices)
                            val isCurrentlySelected = (v as CheckedTextView).isChecked
                            val isAdaptiveAllowed = target.h && group.isAdaptiveSupported
                            // Removing a track is allowed only if adaptive selection is allowed
                            // for this group, or if target.i is set and target.f holds more than
                            // one entry. Otherwise clicking a checked track changes nothing.
                            val isUpdatedSelectionValid = (isAdaptiveAllowed
                                    || (target.i && 1 < target.f.size))
                            if (isCurrentlySelected && isUpdatedSelectionValid) {
                                // Example: with override [0, 2], clicking checked track 2 leaves
                                // [0]. Clicking track 0 next empties the list, so the group's
                                // entry is removed instead of being stored empty.
                                overrideTrackIndices.remove(trackIndex)
                                if (overrideTrackIndices.isEmpty()) {
                                    selectionOverrides.remove(group.mediaTrackGroup)
                                } else {
                                    selectionOverrides[group.mediaTrackGroup] = TrackSelectionOverride( group.mediaTrackGroup, overrideTrackIndices )
                                }
                            } else if (!isCurrentlySelected) {
                                // An unchecked track joins the current override when adaptive
                                // selection is allowed, so [0] becomes [0, 1]. Otherwise it
                                // replaces the override as the only track.
                                if (isAdaptiveAllowed) {
                                    overrideTrackIndices.add(trackIndex)
                                    selectionOverrides[group.mediaTrackGroup] = TrackSelectionOverride( group.mediaTrackGroup, overrideTrackIndices )
                                } else {
                                    selectionOverrides[group.mediaTrackGroup] = TrackSelectionOverride( group.mediaTrackGroup, ImmutableList.of(trackIndex) )
                                }
                            }
                        }
                    }
                }
                // Runs after every branch of mode 1, including the two clear branches.
                target.a()
            }
            // Mode 2 and every unlisted mode close the login page through the
            // PhoneNumberAuthHelper held as the secondary of target's owner; target must be a
            // LayoutCallback.
            2 -> {
                PhoneLoginHelper.plCallback?.apply {
                    this as PhoneLoginCallback
                }
                with ((target as LayoutCallback).owner.secondary as PhoneNumberAuthHelper)
                {
                    quitLoginPage()
                }
            }
            else -> {
                PhoneLoginHelper.plCallback?.apply {
                    this as PhoneLoginCallback
                }
                with ((target as LayoutCallback).owner.secondary as PhoneNumberAuthHelper)
                {
                    quitLoginPage()
                }
            }
        }
    }

}
