package app.validation

import com.google.android.gms.internal.ads.n_2

/**
 * This exception is thrown when there is a value for that we don't know which field does belong to.
 */
open class UnknownFieldException : FieldException {
    constructor(message: String) : super(message)
    /**
     * Builds the message from the index of the value that no field claims.
     */
    constructor(index: Int) : super(n_2.h(index, "An unknown field for index "))
}
