package com.tencent.wltsdk.base.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * |-------------------------------------------------------------------|
 * | desc:Runnable包装类,用于重命名线程的名字
 * |-------------------------------------------------------------------|
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0006\u001a\u00020\u0007H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/tencent/wltsdk/base/util/RunnableWrapper;", "Ljava/lang/Runnable;", "name", "", "runnable", "(Ljava/lang/String;Ljava/lang/Runnable;)V", "run", "", "base_release"}, k = 1, mv = {1, 1, 16})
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
