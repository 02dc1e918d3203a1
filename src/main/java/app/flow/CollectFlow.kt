package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class CollectFlow<out T> : Flow<T> {
    @InternalCoroutinesApi
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector =
            SafeCollector(collector, coroutineContext)
        try {
            // SafeCollector checks that emissions stay in the collecting context; finally releases
            // its continuation even on failure or cancellation.
            collectImpl(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
