/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

class `ExtensionsKt$allow$1` : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}

    companion object {
        init {
            // Creates one instance and discards it.
            `ExtensionsKt$allow$1`()
        }
    }
}
