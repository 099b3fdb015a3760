package app.task

import app.materials.collectMaterials
import com.valrarex.input.requester.model.Materials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Loads the home materials in scope and hands them (null on failure) to onMaterials. */
fun launchTask(scope: CoroutineScope, onMaterials: (Materials?) -> Any?): Job =
    collectMaterials(scope) { onMaterials(it) }
