/*
 * Runs one deferred callback. The constructor stores an integer selector, a receiver object and an
 * argument, and run() casts the receiver and argument to the types that the chosen branch expects
 * before calling into them. The branches cover view and font helpers, strict-mode,
 * profile-installer, Room and window helpers, network request results, player state updates, media
 * source and DRM setup, surface swaps, chat input UI, and launching a web login activity. Nothing
 * is kept besides the three constructor values, so run() changes only the objects passed in. The
 * kind decides the casts, so a target or payload of the wrong type fails only when run() executes,
 * not at construction.
 */
package androidx.constraintlayout.motion.widget

import app.analytics.PlaybackEventCollector
import analytics.ErrorEvent
import analytics.StringEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.FragmentStrictModeLambdas
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueueLambdas
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.profileinstaller.ProfileInstallerLambdas
import androidx.room.RoomLambdas
import androidx.window.WindowLambdas
import androidx.window.layout.WindowLayoutInfo
import com.google.android.exoplayer2.util.Assertions
import bridge.CallbackBridge
import app.login.RequestTask
import app.login.ResultCallback
import app.net.MultiStateHolder
import app.netstate.NetworkStateListener
import app.ui.PlayerListener
import app.video.VideoEventDispatcher
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.lanvovio.chat.quaronix.ui.ChatSearchView
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView
import com.google.android.exoplayer2.util.Log
import deeplink.UriLoader
import drm.PreacquiredSession
import com.google.android.exoplayer2.extractor.SeekMap
import lists.ListNotifier
import org.json.JSONObject
import com.google.android.exoplayer2.Format
import player.MediaSourceHolderSnapshot
import com.google.android.exoplayer2.ExoPlaybackException
import player.PlaybackInfoUpdate
import player.PlayerImpl
import player.PlayerInternal
import com.google.android.exoplayer2.PlayerMessage
import player.PlaylistTimeline
import com.google.android.exoplayer2.Timeline
import result.ResultDispatcher
import source.ProgressiveMediaPeriod
import surface.SurfaceOwner
import com.google.android.exoplayer2.video.VideoSize
import wrapper.ListenerWrapper
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runnable that performs one of several deferred callbacks, chosen by [kind],
 * on [target] with [payload].
 */
class DeferredRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        // The selector picks both the cast types and the action. Every branch casts target and
        // payload without checking them first, so a mismatched pair throws from the cast itself.
        // Any value outside 0 to 28, including negatives, falls through to the else branch.
        when (kind) {
            0 -> ViewTransitionLambdas.a(target as ViewTransition, payload as Array<View>)
            1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(
                (payload as Typeface),
            )
            2 -> FragmentStrictModeLambdas.b(
                (target as FragmentStrictMode.Policy),
                (payload as Violation),
            )
            3 -> FragmentStrictModeLambdas.a(
                (target as String),
                (payload as Violation),
            )
            4 -> DispatchQueueLambdas.a(
                target,
                (payload as Runnable),
            )
            5 -> ProfileInstallerLambdas.a(
                (target as ProfileInstallerInitializer),
                (payload as Context),
            )
            6 -> RoomLambdas.a(
                target,
                (payload as Array<String>),
            )
            7 -> RoomLambdas.a((target as Runnable), payload)
            8 -> WindowLambdas.a(target, (payload as List<*>))
            9 -> WindowLambdas.a(target, (payload as WindowLayoutInfo))
            // Success path of a request: the JSON payload goes straight to the result callback
            // stored on the task's request.
            10 -> {
                val task = target as RequestTask
                val json = payload as JSONObject
                (task.request.callback as ResultCallback).onResult(json)
            }
            // Failure path of the same request: the payload must still be an Exception for the
            // cast to pass, but onError is called without any argument.
            11 -> {
                val task = target as RequestTask
                val exception = payload as Exception
                val callback = task.request.callback as ResultCallback
                callback.onError()
            }
            // A null callback makes this branch do nothing. Otherwise the callback is treated as a
            // bridge, and its stored value is passed to its target's accept.
            12 -> {
                val dispatcher = target as ResultDispatcher
                val callback = payload as ResultCallback?
                if (callback != null) {
                    val bridge = callback as CallbackBridge
                    bridge.target.accept(bridge.value)
                }
            }
            // Applies a playback-info update only after every pending operation has been
            // acknowledged. For example, with 3 pending acks and an update carrying 2, the count
            // drops to 1 and nothing is applied yet, although the discontinuity and
            // play-when-ready reasons are saved. A later update carrying 1 brings the count to 0
            // and applies the state, using whatever reasons were saved along the way.
            13 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackInfoUpdate
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset so they no longer point into the old timeline.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist timeline holds one child timeline per media source holder
                        // snapshot. checkState throws if the two counts differ, and otherwise each
                        // snapshot gets the child timeline at its own index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Assertions.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (index in 0 until timelines.size) {
                            (player.mediaSourceHolderSnapshots[index] as MediaSourceHolderSnapshot).timeline =
                                timelines[index] as Timeline
                        }
                    }
                    var discontinuityPositionUs = -9223372036854775807L
                    var positionDiscontinuity = true
                    // A saved discontinuity is still dropped when the update stays in the same
                    // period and its discontinuity start equals the current position, because
                    // playback did not actually move. Without a saved discontinuity, the flag is
                    // cleared and the position keeps its initial value.
                    if (player.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For content periods in a non-empty timeline, the start position is
                            // period-relative, so the period's offset in its window is added. For
                            // example, a start of 5,000,000 us with positionInWindowUs 2,000,000
                            // gives 7,000,000 us. Ad periods and empty timelines use the raw
                            // start.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.discontinuityStartPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Cleared before updatePlaybackInfo so that the discontinuity just reported is
                    // not carried into the next update.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                    )
                }
            }
            // A canceled message returns without delivery. Otherwise markAsProcessed runs in the
            // finally block, so the message is marked as processed even when handleMessage throws.
            // An ExoPlaybackException is logged and rethrown wrapped in a RuntimeException.
            14 -> {
                target as PlayerInternal
                val message = payload as PlayerMessage
                try {
                    synchronized(message) {}
                    if (message.isCanceled) return
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (exception: ExoPlaybackException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            // Builds the event info from the player's analytics collector and sends the string
            // payload as an event tagged 1012. Its third argument is 0, while the similar branch
            // below uses 1.
            15 -> {
                val wrapper = target as ListenerWrapper
                val value = payload as String
                val listener = wrapper.listener as PlayerListener
                val collector = listener.player.analytics as PlaybackEventCollector
                val eventTime = collector.createEventInfo()
                collector.sendEvent(eventTime, 1012, StringEvent(eventTime, value, 0))
            }
            // A session is acquired only while the manager has outstanding prepare calls and the
            // reference has not been released. The looper is asserted non-null, so a null looper
            // throws here. The reference is added to the manager's preacquired list only after its
            // session is set.
            16 -> {
                val reference = target as PreacquiredSession
                val format = payload as Format
                val manager = reference.manager
                if (manager.prepareCallsCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.preacquiredSessions.add(reference)
                }
            }
            17 -> {
                // When ICY headers are present, the stored seek map is replaced by an unseekable
                // one. The duration and the seekable flag passed to the listener are still read
                // from the seek map given here.
                val period = target as ProgressiveMediaPeriod
                val seekMap = payload as SeekMap
                period.seekMap = if (period.icyHeaders == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                period.durationUs = seekMap.getDurationUs()
                // Live means the stream length is unknown and the seek map's duration equals the
                // sentinel used throughout this class. That choice also selects the data type, 7
                // for live and 1 otherwise.
                val isLive = !period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                val durationUs = period.durationUs
                val isSeekable = seekMap.isSeekable()
                val live = period.isLive
                period.listener.onSourceInfoRefreshed(durationUs, isSeekable, live)
                // Calls maybeFinishPrepare only for a period that is not yet prepared, so the call
                // is skipped for periods already prepared.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            18 -> {
                java.util.Objects.requireNonNull((target as ListenerWrapper).listener)
                throw NullPointerException()
            }
            // The loading flag is cleared before load runs, so load sees the loader as idle for
            // this URI.
            19 -> {
                val loader = target as UriLoader
                val uri = payload as Uri
                loader.loading = false
                loader.load(uri)
            }
            20 -> ListNotifier.dispatchList((target as ListNotifier), (payload as List<*>))
            21 -> {
                val holder = target as MultiStateHolder
                (payload as NetworkStateListener).onNetworkStateChanged(holder.getState())
            }
            // The new size is stored on the player before the event is sent, so listeners that
            // read player.videoSize see the updated value.
            22 -> {
                val dispatcher = target as VideoEventDispatcher
                val videoSize = payload as VideoSize
                val player = (dispatcher.listener as PlayerListener).player
                player.videoSize = videoSize
                val event = androidx.constraintlayout.core.state.SizeChangeListener(videoSize, 18)
                player.listeners.sendEvent(25, event)
            }
            // Same collector path as the string event above, sent with tag 1019 and a third
            // argument of 1.
            23 -> {
                val dispatcher = target as VideoEventDispatcher
                val value = payload as String
                val collector = (dispatcher.listener as PlayerListener).player.analytics as PlaybackEventCollector
                val eventTime = collector.createEventInfo()
                collector.sendEvent(eventTime, 1019, StringEvent(eventTime, value, 1))
            }
            // Reports the exception payload to the collector as an error event tagged 1030.
            24 -> {
                val dispatcher = target as VideoEventDispatcher
                val exception = payload as Exception
                val collector = (dispatcher.listener as PlayerListener).player.analytics as PlaybackEventCollector
                val eventTime = collector.createEventInfo()
                collector.sendEvent(eventTime, 1030, ErrorEvent(eventTime, exception, 0))
            }
            // The new Surface is installed and handed to every listener's player before the old
            // texture and surface are released, so no player is left pointing at a released
            // surface. Both old values may be null on the first call, and the safe calls then skip
            // the release. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added
            // during the loop are not visited.
            25 -> {
                val owner = target as SurfaceOwner
                val texture = payload as SurfaceTexture
                val oldTexture = owner.surfaceTexture
                val oldSurface = owner.surface
                val surface = Surface(texture)
                owner.surfaceTexture = texture
                owner.surface = surface
                for (listener in owner.surfaceListeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setVideoOutput(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            // Checks attachment first so a detached view's binding is left alone. The image is
            // hidden for null, empty or whitespace-only text and shown otherwise.
            26 -> {
                val view = target as ChatSearchView
                val text = payload as Editable?
                if (view.isAttachedToWindow) {
                    view.binding.imageView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
            // Shows the character count out of 100. For example, 12 characters shows "12/100", and
            // null text shows "0/100".
            27 -> {
                val view = target as InspirationalChatInputView
                val text = payload as Editable?
                (view.binding.counter as TextView).text = "${text?.length ?: 0}/100"
            }
            // Detaches the payload view from the target parent group.
            28 -> (target as ViewGroup).let { parent -> (payload as View).let { v: View -> parent.removeView(v) } }
            else -> {
                // The holder's primary object must be an Activity. Starting from an Activity
                // context lets the web login screen join the current task, and the bundle's
                // entries are copied into the intent as extras.
                val holder = target as MultiStateHolder
                val bundle = payload as Bundle
                val context: Context = holder.primary as Activity
                val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
