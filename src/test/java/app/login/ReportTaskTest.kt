/*
 * Checks that running a ReportTask built with 2 empties both text fields of PinyinComposition and
 * ends Rime's composition. All three are filled before the run.
 */
package app.login

import org.robolectric.RobolectricTestRunner
import app.input2.PinyinComposition
import com.osfans.trime.core.Rime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportTaskTest {
    @Test
    fun clearTaskDropsPendingPinyinAndRimeComposition() {
        // Selects the pinyin schema, then feeds it the character codes of n and i, so that Rime
        // has input for the task to drop.
        Rime.selectRimeSchema("pinyin")
        "ni".forEach { Rime.processKey(it.code, 0) }
        PinyinComposition.pendingInput = "wo"
        PinyinComposition.rawInput = "96"
        ReportTask(2).run()
        assertEquals("", PinyinComposition.pendingInput)
        assertEquals("", PinyinComposition.rawInput)
        assertFalse(Rime.isComposing())
    }
}
