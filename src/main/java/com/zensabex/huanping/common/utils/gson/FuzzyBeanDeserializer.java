/*
 * Gson deserializer for every type implementing IFuzzyDeserializeBean: it instantiates the
 * requested raw class through its no-argument constructor and has that instance parse the JSON
 * itself, with the shared deserialization context.
 */
package com.zensabex.huanping.common.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 模糊类型反序列化器: 实例化目标类型, 并交由 IFuzzyDeserializeBean#deserialize(JsonElement, JsonDeserializationContext) 自行解析
 */

public class FuzzyBeanDeserializer implements JsonDeserializer<IFuzzyDeserializeBean> {

    @SuppressWarnings("unchecked")
    @Override
    public IFuzzyDeserializeBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Class<IFuzzyDeserializeBean> beanClass = (Class<IFuzzyDeserializeBean>) TypeToken.get(typeOfT).getRawType();
        try {
            // 实例化 ACTUAL 类型的实例
            IFuzzyDeserializeBean obj = beanClass.newInstance();
            // 调用 自定义的 反序列化解析带上下文的方法
            obj.deserialize(json, context);
            return obj;
        } catch (Exception e) {
            // Failures in instantiation or in the bean's own parsing are only printed, and null is
            // returned in place of a value rather than ending the whole parse.
            e.printStackTrace();
        }

        return null;
    }


}
