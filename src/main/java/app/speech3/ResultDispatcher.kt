/*
 * Turns untyped callback results into coroutines on the main dispatcher of serviceScope, choosing
 * the target from the mode fixed at construction.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mode 0 expects a List of HandWritePoint; mode 1 or any other mode expects a Candidate, or the
 * cast throws.
 */
internal class ResultDispatcher(owner: KeyboardViewFactory, private val mode: Int) : (Any?) -> Unit {
  /**
   * Kept as KeyboardProviderBase; the launched functions cast it back to KeyboardViewFactory.
   */
  private val owner: KeyboardProviderBase = owner

  /**
   * Returns as soon as the coroutine is launched, so the caller never waits for recognition or
   * matching.
   */
  override fun invoke(p1: Any?) {
    when (mode) {
      0 -> {
        val list = p1 as List<HandWritePoint>
        val scope = VoiceInputController.serviceScope
        scope.launch(Dispatchers.Main) {
          HandwritingLambda(owner, list)
        }
      }
      else -> dispatchResult(p1 as Candidate)
    }
  }

    /**
     * Mode 1 goes to ResultSuspendLambda; every other mode, including 0 when called directly, goes
     * to SuspendMatchLambda.
     */
    fun dispatchResult(result: Candidate) {
      val scope = VoiceInputController.serviceScope
      when (mode) {
        1 -> {
          scope.launch(Dispatchers.Main) {
            ResultSuspendLambda(owner, result)
          }
        }
        else -> {
          scope.launch(Dispatchers.Main) {
            SuspendMatchLambda(owner, result).invokeSuspend()
          }
        }
      }
    }
}
