/*
 * Dagger module that hands the component the Context passed to its constructor. It has no no-arg
 * constructor, so it must be built and passed in by hand.
 */
package com.zensabex.huanping.common.injector.module;

import android.content.Context;

import com.zensabex.huanping.common.injector.scope.ApplicationScope;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {

    private final Context mContext;

    public ApplicationModule(Context context) {
        this.mContext = context;
    }

    @ApplicationScope
    @Provides
    public Context provideApplication(){
        return this.mContext;
    }

}
