/*
 * Runnable base that renames the current thread to getName(), unless empty, and then runs
 * execute(); the thread keeps that name afterwards.
 */
package app.download;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

/** Named [Runnable] to name the thread. */
public abstract class NamedRunnable implements Runnable {
    @NotNull
    public abstract String getName();
    public abstract void execute();

    @Override
    public void run() {
        if (!TextUtils.isEmpty(getName())) {
            Thread.currentThread().setName(getName());
        }

        execute();
    }
}
