/*
 * Builds a RecyclerView over a ResultAdapter with two rows, clicks the second row, and expects the
 * callback to receive exactly that row's string.
 */
package calculator

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Calculator panel: tapping a result row hands that row's text to the panel (ClickDispatcher kind 12). */
@RunWith(AndroidJUnit4::class)
class ResultClickTest {
    @Test
    fun tappingARowPassesItsResult() {
        val picked = mutableListOf<String>()
        val list = RecyclerView(ApplicationProvider.getApplicationContext<Application>())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = ResultAdapter(listOf("12", "十二")) { picked.add(it) }
        // Without measure and layout the RecyclerView creates no child views, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        // The list starts unscrolled, so child 1 is adapter position 1, 十二.
        list.getChildAt(1).performClick()
        assertEquals(listOf("十二"), picked)
    }
}
