package animation

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/** Replaces texts of a Lottie animation: a text found in [stringMap] is drawn as its value. */
class LottieTextReplacer(val animationView: LottieAnimationView?) : TextDelegate(animationView) {
    val stringMap: MutableMap<String, String> = HashMap()

    override fun getText(input: String): String = stringMap[input] ?: input

    override fun getText(layerName: String, input: String): String = getText(input)
}
