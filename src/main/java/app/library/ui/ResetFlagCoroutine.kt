package app.library.ui

/**
 * The flag is reset only after the function returns normally.
 */
suspend fun ResetFlagCoroutine(function: Function0<Unit>, flag: A0.e0_2<Boolean>) {
    function.invoke()
    flag.value = false
}
