/*
 * Creates request and response converters backed by one Gson instance. Each takes a TypeAdapter
 * for the declared type from Gson and pairs it with GsonRequestBodyConverter or
 * ResponseBodyConverter.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import converter.ApiServiceHolder;
import converter.Converter;
import converter.ConverterFactory;

import response.ResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends ConverterFactory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type) {
        TypeToken<?> typeToken = TypeToken.get(type);
        // getAdapter throws IllegalArgumentException when Gson cannot handle the type.
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            ApiServiceHolder retrofit) {
        // The annotations and retrofit arguments are not read; only the type selects the adapter.
        TypeToken<?> typeToken = TypeToken.get(type);
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new ResponseBodyConverter<>(gson, adapter);
    }
}
