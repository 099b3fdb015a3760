/*
 * Decodes a body as BusinessResult.Success<List<clazz>>: the inner List type has no owner, while
 * the outer Success type names BusinessResult as owner. The adapter is fetched from the shared
 * store on each call, and a null decode result throws through !!.
 */
package com.lanvovio.input.infra.network

import app.shared.SharedStoreHolder
import java.lang.reflect.Type

class ListResponseParser(
    private val clazz: Class<*>
) : ResponseParser() {

    override fun parseBody(response: String): BusinessResult<*> {
        val resultType = ParameterizedTypeImpl(
            BusinessResult.Success::class.java,
            arrayOf<Type>(
                ParameterizedTypeImpl(
                    List::class.java,
                    arrayOf<Type>(clazz),
                    null
                )
            ),
            BusinessResult::class.java
        )
        val adapter = SharedStoreHolder.getStore().adapter<BusinessResult<*>>(
            resultType
        )
        return adapter.fromJson(response)!!
    }
}
