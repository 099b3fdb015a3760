package tree

import data.memo.MemoHolder

public class EventSupplier(private val owner: MemoHolder, private val kind: Int) : () -> Y5.i_2 {

  // kind 0 takes the next event, any other kind only peeks at it
  public fun readEvent(): Y5.i_2 = when (kind) {
    0 -> owner.parser.next()
    else -> owner.parser.peekEvent()
  }

  /**
   * Both branches call readEvent, which already switches on kind.
   */
  override fun invoke(): Y5.i_2 = when (kind) {
    0 -> readEvent()
    else -> readEvent()
  }
}
