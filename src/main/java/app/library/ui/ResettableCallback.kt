package app.library.ui

class ResettableCallback : Function0<Unit> {

private val callback: Any

private val kind: Int

private val state: A0.e0_2<Any>

/**
 * Kind 0 runs the callback and then clears the boolean state to false.
 */
constructor(callback: Function0<Unit>, state: A0.e0_2<Boolean>) {
    kind = 0
    this.callback = callback
    this.state = state as A0.e0_2<Any>
}

/**
 * Kind 1 parses the string state as an Int and passes it on; text that is not a number makes toInt
 * throw.
 */
constructor(callback: Function1<Int, Unit>, state: A0.e0_2<String>) {
    kind = 1
    this.callback = callback
    this.state = state as A0.e0_2<Any>
}

override fun invoke() {
    when (kind) {
        0 -> {
            ((callback as Function0<Unit>)).invoke()
            state.value = false
        }
        else -> {
            val num = ((state.value as String)).toInt()
            ((callback as Function1<Int, Unit>)).invoke(num)
        }
    }
}
}
