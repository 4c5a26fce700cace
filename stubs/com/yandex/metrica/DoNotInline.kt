// Stands in for Yandex Metrica's DoNotInline annotation (SDK internal): keeps the optimizer from inlining a class.
package com.yandex.metrica

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class DoNotInline
