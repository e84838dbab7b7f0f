/*
 * Dagger Factory that holds a NetworkModule and, on each get(), calls its
 * provideRetrofitManager(). It adds no caching of its own and fails if the module returns null.
 */
package com.zensabex.huanping.common.injector.module;

import com.zensabex.huanping.common.network.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link NetworkModule#provideRetrofitManager}.
 */
public final class NetworkModule_ProvideRetrofitManagerFactory implements Factory<RetrofitManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RetrofitManager get() {
    return provideRetrofitManager(module);
  }

  public static NetworkModule_ProvideRetrofitManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitManagerFactory(module);
  }

  /**
   * The static form lets callers get the value without building a factory object.
   */
  public static RetrofitManager provideRetrofitManager(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the @Provides method returns null,
    // since the binding is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitManager());
  }
}
