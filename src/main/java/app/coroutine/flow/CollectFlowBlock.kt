package app.coroutine.flow

import app.materials.collectMaterials
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that loads the home materials (course lists, themes) and hands them, or null on
 * failure, to [onMaterials] on the launching scope's dispatcher.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CollectFlowBlock(onMaterials: (Any?) -> Unit, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    collectMaterials(this) { onMaterials(it) }
}
