/*
 * Hands out one Gson per thread, built lazily on that thread's first get(), with
 * FuzzyBeanDeserializer registered for the whole IFuzzyDeserializeBean type hierarchy and lenient
 * parsing switched on.
 */
package com.zensabex.huanping.common.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonInstance {
    private static ThreadLocal<Gson> gson = new ThreadLocal<Gson>() {
        @Override
        protected Gson initialValue() {
            return new GsonBuilder()
                    // 为 高层次的对象 注册适配器
                    .registerTypeHierarchyAdapter(IFuzzyDeserializeBean.class, new FuzzyBeanDeserializer())
                    .setLenient()
                    .create();
        }
    };

    public static Gson get() {
        return gson.get();
    }
}
