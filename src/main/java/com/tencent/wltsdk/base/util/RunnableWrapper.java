package com.tencent.wltsdk.base.util;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

/**
 * |-------------------------------------------------------------------|
 * | desc:Runnable包装类,用于重命名线程的名字
 * |-------------------------------------------------------------------|
 */
public final class RunnableWrapper implements Runnable {

    public final String name;
    public final Runnable runnable;

    @Override
    public void run() {
        Thread thurrent = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thurrent, "Thread.currentThread()");
        thurrent.setName(name);
        this.runnable.run();
    }

    public RunnableWrapper(@NotNull String name, @NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.name = name;
        this.runnable = runnable;
    }
}
