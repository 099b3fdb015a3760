package app.flow

import app.serial.ValueSerializer
import app.serial.internal.NullableValueSerializer

/**
 * Возвращает сериализатор, допускающий null: если дескриптор ещё не nullable,
 * оборачивает его в [NullableValueSerializer], иначе возвращает как есть.
 */
fun ValueSerializer.asNullable(): ValueSerializer =
    if (!descriptor.isNullable) NullableValueSerializer(this) else this
