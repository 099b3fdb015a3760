package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A phone's screen for a test class's @Config(qualifiers = PHONE): 1080 x 2001 px. Screenshots need
 * @GraphicsMode(GraphicsMode.Mode.NATIVE) on the class too.
 */
const val PHONE = "w360dp-h667dp-xxhdpi"

/** Fails unless [v] is shown, laid out with a non-zero size, and at least partly inside its window. */
fun assertShown(v: View) {
    val r = Rect()
    assertTrue("$v is not shown", v.isShown)
    assertTrue("$v has no size on the screen: ${v.width}x${v.height}", v.getGlobalVisibleRect(r) && !r.isEmpty)
}

/** [views] (siblings) run top to bottom: each but the last is shown, and ends above where the next one starts. */
fun assertTopToBottom(vararg views: View) = views.toList().zipWithNext { a, b ->
    assertShown(a)
    assertTrue("$a is not above $b", a.bottom <= b.top)
}

/** Clicks [v] once it is [assertShown]. */
fun click(v: View) {
    assertShown(v)
    v.performClick()
}

/** Clicks [v] once it is shown, then runs what the click posted on the main looper. */
fun tap(v: View) {
    click(v)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Presses and lifts a finger at [v]'s centre through its window, as on a phone (a view lying on top takes it), then runs the main looper. */
fun touch(v: View) {
    assertShown(v)
    val at = IntArray(2).also(v::getLocationInWindow)
    val x = at[0] + v.width / 2f
    val y = at[1] + v.height / 2f
    v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Draws the window that holds [v] into target/screens/[name].png, to be looked at (not committed). */
fun screenshot(v: View, name: String) {
    val root = v.rootView
    val bitmap = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
