/*
 * Dagger scope used by ApplicationComponent and its provides methods to cache one instance per
 * component.
 */
package com.zensabex.huanping.common.injector.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope { }
