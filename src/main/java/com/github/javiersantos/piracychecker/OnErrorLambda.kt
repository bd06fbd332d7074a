/*
 * A one-argument callback that ignores its argument and returns Unit.
 */
package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

class `ExtensionsKt$onError$1` : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {}

    companion object {
        init {
            `ExtensionsKt$onError$1`()
        }
    }
}
