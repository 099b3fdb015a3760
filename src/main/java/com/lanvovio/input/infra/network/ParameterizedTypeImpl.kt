/*
 * Hand-built ParameterizedType that lets the parsers describe generic targets such as
 * Success<List<T>> at runtime; each getter returns its constructor value as given.
 */
package com.lanvovio.input.infra.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val raw: Class<*>,
    private val typeArguments: Array<Type>?,
    private val owner: Class<*>?
) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type>? = typeArguments

    override fun getOwnerType(): Type? = owner

    override fun getRawType(): Type = raw
}
