/*
 * A two-argument callback that ignores both arguments and does nothing.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * The arity of 2 given to Lambda matches invoke's two parameters.
 */
class `ExtensionsKt$doNotAllow$1` : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {}

    companion object {
        init {
            `ExtensionsKt$doNotAllow$1`()
        }
    }
}
