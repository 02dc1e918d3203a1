package coroutines.selects

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
public suspend inline fun whileSelect(
        crossinline builder: SelectBuilder<Boolean>.() -> Unit
) {
    // select again for as long as the selected clause yields true
    do {
        // A fresh select is built on every pass, and the loop ends only when the chosen clause
        // returns false.
        val result = suspendCoroutineUninterceptedOrReturn<Boolean> { cont ->
            val select = SelectBuilderImpl<Boolean>(cont)
            try {
                select.builder()
            } catch (e: Throwable) {
                select.handleBuilderException(e)
            }
            select.doSelect()
        }
    } while (result)
}
