/*
 * Retrofit converter factory that wraps each request body type in an IRequestBodyConverter. Each
 * converter gets Gson's adapter for that type and the Retrofit base URL.
 */
package com.zensabex.huanping.common.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns object request bodies into IRequestBodyConverter's form; answers are left to the Gson
 * converter after it.
 */
public class IConverterFactory extends Converter.Factory {
    private final Gson gson;

    public IConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // This never returns null, so no later factory converts request bodies. Responses are not
        // handled here and go to the next factory.
        return new IRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), retrofit.baseUrl().toString());
    }
}
