/*
 * Dagger scope annotation: bindings marked with it are cached once per component of that scope.
 */
package com.zensabex.huanping.common.injector.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope { }
