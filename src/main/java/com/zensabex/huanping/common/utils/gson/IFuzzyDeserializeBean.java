package com.zensabex.huanping.common.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * 模糊解析 Bean 的 标记接口, 如果你要自定义自己的解析方式(针对不连续的 json 数据), 你需要实现这个接口
 * 否则 无法使用自定义的 反序列化适配器
 * GSON 通过 {@link FuzzyBeanDeserializer#deserialize(JsonElement, java.lang.reflect.Type, JsonDeserializationContext)}方法 获取带上下文的 json 数据
 */
public interface IFuzzyDeserializeBean {

    // 子类 实现具体的 获取指定的 数据, 之后在 {@link GsonInstance#gson} 中 拥有有效的解析生成后的对象
    void deserialize(JsonElement json, JsonDeserializationContext context) throws JsonParseException;
}
