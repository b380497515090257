/*
 * Carries the names of missing fields alongside the message and cause.
 */
package app.validation

class MissingFieldsException(val missingFields: List<String>, message: String?, cause: MissingFieldsException?) : FieldException(message, cause)
