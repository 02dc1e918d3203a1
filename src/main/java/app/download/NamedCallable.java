/*
 * Callable base that sets the running thread's name to getName(), when non-empty, and then returns
 * the result of execute().
 */
package app.download;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Callable;

/** Named [Callable] to name the thread. */
public abstract class NamedCallable<V> implements Callable<V> {
    @NotNull
    public abstract String getName();

    public abstract V execute();

    @Override
    public V call() throws Exception {
        if (!TextUtils.isEmpty(getName())) {
            Thread.currentThread().setName(getName());
        }
        return execute();
    }
}
