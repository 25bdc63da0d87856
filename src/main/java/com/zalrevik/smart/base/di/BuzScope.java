/*
 * Scope marking bindings held once per BuzComponent or ServiceComponent instance.
 */
package com.zalrevik.smart.base.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface BuzScope {
}
