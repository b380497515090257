/*
 * An IOException subclass whose constructors build the message from file pairs, status codes or a
 * fixed buffer-overflow text.
 */
package app.tasks

import java.io.File
import java.io.IOException

public open class FileOperationException : IOException {
    /**
     * For source "a.txt", target "b.txt" and message "exists" the message is "a.txt -> b.txt:
     * exists"; with a null target it is "a.txt: exists".
     */
    public constructor(source : File,target : File?,message : String) :
        super(StringBuilder().apply {
            append(source)
            target?.let { file ->
                append(" -> $file")
            }
            append(": $message")
        }.toString())
    public constructor(statusCode : Int, responseString : IOException?, message : String?) : 
        super("$message, status code: $statusCode", responseString)
    public constructor(e : IndexOutOfBoundsException?) :
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e)
    public constructor() : super()
    public constructor(str : String?) : super(str)
}
