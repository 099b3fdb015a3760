/*
 * Handles the two outcomes of a product fetch for the view model, where branch 0 reads the
 * argument as the fetched list and any other branch reads it as the error. Either way it launches
 * a coroutine in the shared main scope, on the main dispatcher combined with an exception-handler
 * context element. The coroutine's body is the success or failure task bound to the view model.
 */
package app.subscribe.ui

import app.coroutine.CoroutineHelper
import com.base.subscribe.module.product.MultProductViewModel
import com.base.subscribe.module.product.ProductFetchSuccess
import com.base.subscribe.module.product.ProductFetchFailure
import com.base.subscribe.utils.mainScope
import app.coroutine.MainDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 支持多种行为的lambda表达式
 */
class FetchProductLambda(
    val viewModel: MultProductViewModel,
    val branch: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (branch) {
            0 -> {
                // A null list is passed on unchanged to the success task.
                val resp = p1 as List<*>?
                val element: AbstractCoroutineContextElement = ExceptionHandlerContext(null, 2)
                CoroutineHelper.launch(
                    mainScope,
                    element.plus(MainDispatcher.dispatcher),
                    null,
                    ProductFetchSuccess(null, resp, viewModel),
                    2
                )
            }
            else -> {
                // Branches other than 0 require a Throwable, and any other argument type throws
                // ClassCastException.
                val throwable = p1 as Throwable
                // A missing error message is logged as an empty string.
                AppLogger.error("MultProductViewModel", "fetchProduct 异常 = ${throwable.message ?: ""}")
                val element: AbstractCoroutineContextElement = ExceptionHandlerContext(null, 2)
                CoroutineHelper.launch(
                    mainScope,
                    element.plus(MainDispatcher.dispatcher),
                    null,
                    ProductFetchFailure(null, viewModel),
                    2
                )
            }
        }
        return Unit
    }
}
