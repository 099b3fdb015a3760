/*
 * Tests the playlist model in two parts. A MasterPlaylist lists its URLs as variants and then the
 * rendition lists, in argument order, with each URL listed once. Copying it with stream keys keeps
 * only the chosen entries and rebuilds that list. A MediaPlaylist takes its duration from its last
 * segment, or from its parts when it has no segments, and clamps its end time by the start offset.
 */
package app.playlist

import android.net.Uri
import org.robolectric.RobolectricTestRunner
import com.google.android.exoplayer2.offline.StreamKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistTest {
    private fun r(u: String) = Rendition(Uri.parse(u), null, "g")

    @Test
    fun copyKeepsOnlySelectedStreamsAndRebuildsUrls() {
        // The first and third variants share v0, yet urls lists it once.
        val variants = listOf(Variant(Uri.parse("v0")), Variant(Uri.parse("v1")), Variant(Uri.parse("v0")))
        val master = MasterPlaylist("base", emptyList<Any>(), variants, listOf(r("vid")), listOf(r("a0"), r("a1")),
            emptyList<Any>(), emptyList<Any>(), null, emptyList<Any>(), false, emptyMap<Any, Any>(), emptyList<Any>())
        assertEquals(listOf("v0", "v1", "vid", "a0", "a1"), master.urls.map { it.toString() })

        // The copy keeps v1 and a1, so the key's first number picks the group (0 for variants, 1
        // for audios) and the second picks the index inside it.
        val copy = master.copy(listOf(StreamKey(0, 1), StreamKey(1, 1))) as MasterPlaylist
        assertEquals(listOf(variants[1]), copy.variants)
        assertEquals(listOf("a1"), copy.audios.map { (it as Rendition).url.toString() })
        assertEquals(listOf("v1", "a1"), copy.urls.map { it.toString() })
    }

    /**
     * Only the offset, the segments and the parts vary; every other constructor argument is fixed.
     */
    private fun media(offsetUs: Long, segments: List<SegmentBase>, parts: List<SegmentBase> = emptyList()) =
        MediaPlaylist(1, "base", emptyList<Any>(), offsetUs, true, 0, false, 0, 0, 3, 10, 0, false, false, false,
            null, parts, segments, null, emptyMap<Any, Any>())

    @Test
    fun durationComesFromLastSegmentAndOffsetIsClamped() {
        // Segments are given as start and length in microseconds, so the last one ends at 8 s + 2
        // s = 10 s.
        val segs = listOf(SegmentPart(0, 8_000_000), SegmentPart(8_000_000, 2_000_000))
        assertEquals(10_000_000L, media(0, segs).durationUs)
        // An offset past the end (12 s) still gives 10 s. Negative offsets count back from the
        // end: -4 s gives 6 s, and -15 s is clamped to 0.
        assertEquals(10_000_000L, media(12_000_000, segs).endTimeUs)
        assertEquals(6_000_000L, media(-4_000_000, segs).endTimeUs)
        assertEquals(0L, media(-15_000_000, segs).endTimeUs)
        // With no segments the part decides the duration: it starts at 1 s and lasts 2 s, giving 3
        // s.
        assertEquals(3_000_000L, media(0, emptyList(), listOf(PartialSegment(1_000_000, 2_000_000))).durationUs)
        // This sentinel offset is reported as having no start offset.
        assertEquals(false, media(-9223372036854775807L, segs).hasStartOffset)
    }
}
