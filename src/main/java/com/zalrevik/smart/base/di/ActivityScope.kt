/*
 * Declares a javax.inject scope annotation, kept at runtime, for marking scoped Dagger bindings.
 */
package com.zalrevik.smart.base.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
