/*
 * An unchecked exception that can be built with or without a message.
 */
package app.error

class NullCheckException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
