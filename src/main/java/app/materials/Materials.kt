package app.materials

import app.config.ApiBaseUrls
import app.download.SuccessResult
import com.lanvovio.input.infra.network.ApiRequests
import com.valrarex.input.requester.model.Materials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests the home materials (course lists, theme list) in scope and hands them to onMaterials on
 * the scope's dispatcher; a failed request hands null.
 */
fun collectMaterials(scope: CoroutineScope, onMaterials: (Materials?) -> Unit): Job =
    scope.launch {
        val result = withContext(Dispatchers.IO) {
            ApiRequests().fetchEntity(Materials::class.java, ApiBaseUrls.baseUrl(), "/api/v1/materials")
        }
        onMaterials((result as? SuccessResult)?.data as Materials?)
    }
