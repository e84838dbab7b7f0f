/*
 * Dagger component that hands out an application-scoped Context and RetrofitManager. It is built
 * from ApplicationModule, which must be given a Context, and NetworkModule.
 */
package com.zensabex.huanping.common.injector.component;

import android.content.Context;

import com.zensabex.huanping.common.injector.module.ApplicationModule;
import com.zensabex.huanping.common.injector.module.NetworkModule;
import com.zensabex.huanping.common.injector.scope.ApplicationScope;
import com.zensabex.huanping.common.network.RetrofitManager;

import dagger.Component;

@ApplicationScope
@Component(modules = {ApplicationModule.class, NetworkModule.class})
public interface ApplicationComponent {
    Context getContext();
    // Both provides methods share ApplicationScope, so each component instance reuses one object
    // per type.
    RetrofitManager getRetrofitManager();
}
