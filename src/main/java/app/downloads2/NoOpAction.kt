/*
 * A shared zero-argument function whose invocation does nothing.
 */
package app.downloads2

val NoOpAction: Function0<Unit> = object : Function0<Unit> {
    @Override
    override fun invoke() {
    }
}
