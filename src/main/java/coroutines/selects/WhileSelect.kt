package coroutines.selects

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

@ExperimentalCoroutinesApi
public suspend inline fun whileSelect(
        crossinline builder: SelectBuilder<Boolean>.() -> Unit
) {
    // select again for as long as the selected clause yields true
    do {
        // A fresh select is built on every pass, and the loop ends only when the chosen clause
        // returns false.
        // (the library's public select, whose inlined body this was: SelectBuilderImpl is internal)
        val result = select<Boolean> { builder() }
    } while (result)
}
