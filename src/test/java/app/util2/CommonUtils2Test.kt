/*
 * Tests two sets of CommonUtils2 helpers. Statistics are saved per context as a map from key to
 * message: they read back, are removed by message, are skipped when the message is empty, and
 * start over once more than twenty exist. A PSSH box built for one system id returns its data only
 * for that id, and a truncated box does not parse.
 */
package app.util2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CommonUtils2Test {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun statisticsAreStoredReadBackAndRemovedByMessage() {
        CommonUtils2.saveStatistic(context, "sig-a", "k1")
        CommonUtils2.saveStatistic(context, "sig-b", "k2")
        CommonUtils2.saveStatistic(context, "sig-a", "k3")
        // Keys map to messages, so one message can sit under several keys. Removing by message
        // drops every key that holds it.
        assertEquals(mapOf("k1" to "sig-a", "k2" to "sig-b", "k3" to "sig-a"), CommonUtils2.loadStatistics(context).state)
        CommonUtils2.removeStatisticsByValue(context, "sig-a")
        assertEquals(mapOf("k2" to "sig-b"), CommonUtils2.loadStatistics(context).state)
    }

    @Test
    fun moreThanTwentyStatisticsStartOver() {
        // 0..20 makes 21 saves. After the next save, only kl remains.
        for (i in 0..20) CommonUtils2.saveStatistic(context, "m$i", "k$i")
        CommonUtils2.saveStatistic(context, "last", "kl")
        assertEquals(mapOf("kl" to "last"), CommonUtils2.loadStatistics(context).state)
    }

    @Test
    fun emptyMessageIsNotStored() {
        // An empty message is ignored and the map stays empty.
        CommonUtils2.saveStatistic(context, "", "k")
        assertEquals(emptyMap<String, String>(), CommonUtils2.loadStatistics(context).state)
    }

    @Test
    fun psshBoxRoundTripsOnlyForItsSystemId() {
        val system = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
        // The box holds one random key id and three data bytes.
        val box = CommonUtils2.buildPsshBox(system, arrayOf(UUID.randomUUID()), byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(1, 2, 3), CommonUtils2.getPsshData(system, box))
        assertNull(CommonUtils2.getPsshData(UUID.randomUUID(), box))
        // Cutting off the last byte leaves a box shorter than its stated size, so parsing yields
        // null.
        assertNull(CommonUtils2.parsePsshAtom(box.copyOf(box.size - 1)))
    }
}
