package runtime

/**
 * Thrown when a value cannot be cast to the requested type.
 */
public open class CastFailureException(message: String) : ClassCastException(message)
