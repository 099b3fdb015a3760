/*
 * Builds a LambdaHolder, lets the caller fill it through the init receiver lambda, then launches a
 * coroutine in the given scope whose context carries that holder and which hands it to rxLaunch.
 */
package com.base.subscribe.utils

import app.subscribe.ui.LambdaContext
import app.subscribe.ui.LambdaHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object ScopeLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, init: LambdaHolder.() -> Unit) {
        // Not added to the launch context; it reaches rxLaunch only as an argument.
        val mainContext: CoroutineContext = Dispatchers.Main
        val holder = LambdaHolder()
        holder.init()
        scope.launch(LambdaContext(holder, 0)) {//这里就是传入的hold，这是一个错误的处理回调，接收到err后去执行对应的闭包逻辑
            this.rxLaunch(mainContext, holder)///具体的执行在这里
        }
    }
}
