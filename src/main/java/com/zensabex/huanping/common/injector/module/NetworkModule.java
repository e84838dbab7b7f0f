/*
 * Dagger module supplying the object returned by RetrofitManager.getInstance(), which
 * ApplicationScope then caches once per component.
 */
package com.zensabex.huanping.common.injector.module;

import com.zensabex.huanping.common.injector.scope.ApplicationScope;
import com.zensabex.huanping.common.network.RetrofitManager;

import dagger.Provides;

@dagger.Module
public class NetworkModule {

    @ApplicationScope
    @Provides
    public RetrofitManager provideRetrofitManager() {
        return RetrofitManager.getInstance();
    }

}
