/*
 * Callback object that does nothing when invoked.
 */
package app.dialog3

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
