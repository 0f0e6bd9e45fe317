package com.stripe.transaction.payment

/**
 * Marks a value that must not appear in logs or in toString.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Sensitive
