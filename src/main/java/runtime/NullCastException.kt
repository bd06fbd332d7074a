/*
 * Null pointer exception subtype without a message, left open for subclassing.
 */
package runtime

public open class NullCastException : NullPointerException()
