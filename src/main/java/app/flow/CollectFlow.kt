package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

abstract class CollectFlow<out T> : Flow<T> {
    @InternalCoroutinesApi
    final override suspend fun collect(collector: FlowCollector<T>) {
        // SafeCollector checks that emissions stay in the collecting context and releases its
        // continuation even on failure or cancellation. It is internal to kotlinx-coroutines; the
        // public flow builder wraps the collector in it the same way.
        flow<T> { collectImpl(this) }.collect(collector)
    }

    abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
