/*
 * Decodes a body as BusinessResult.Success holding one clazz value; the ParameterizedType names
 * BusinessResult as owner so the shared store can find a generic adapter, and a null decode result
 * throws through !!.
 */
package com.lanvovio.input.infra.network

import app.shared.SharedStoreHolder
import java.lang.reflect.Type

class EntityResponseParser(
    private val clazz: Class<*>
) : ResponseParser() {

    override fun parseBody(response: String): BusinessResult<*> {
        val resultType = ParameterizedTypeImpl(
            BusinessResult.Success::class.java,
            arrayOf<Type>(clazz),
            BusinessResult::class.java
        )
        val adapter = SharedStoreHolder.getStore().adapter<BusinessResult<*>>(
            resultType
        )
        return adapter.fromJson(response)!!
    }
}
