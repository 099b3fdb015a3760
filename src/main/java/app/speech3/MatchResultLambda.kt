/*
 * Shows a match result on the keyboard view of the current matchResult session.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory

internal suspend fun MatchResultLambda(matchResult: MatchResult2) {
  // Returns without action when there is no session; the cast below throws for other types.
  val session = VoiceInputController.matchResult ?: return
  (session as KeyboardViewFactory).keyboardView?.showMatchResult(matchResult)
}
