package app.track

import com.google.android.exoplayer2.Tracks

/** The tag of one track row of a track selection view: the track's group and its index there. */
class TrackTag(@JvmField val group: Tracks.Group, @JvmField val trackIndex: Int)
