package com.tencent.wltsdk.base.util;

import app.util2.i0_2;

import hu.x_2;

import ix.d_2;

/**
 * |-------------------------------------------------------------------|
 * | desc:Runnable包装类,用于重命名线程的名字
 * |-------------------------------------------------------------------|
 */
@x_2(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0006\u001a\u00020\u0007H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/tencent/wltsdk/base/util/RunnableWrapper;", "Ljava/lang/Runnable;", "name", "", "runnable", "(Ljava/lang/String;Ljava/lang/Runnable;)V", "run", "", "base_release"}, k = 1, mv = {1, 1, 16})
public final class RunnableWrapper implements Runnable {

    public final String name;
    public final Runnable runnable;

    @Override
    public void run() {
        Thread thurrent = Thread.currentThread();
        i0_2.a(thurrent, "Thread.currentThread()");
        thurrent.setName(name);
        this.runnable.run();
    }

    public RunnableWrapper(@d_2 String name, @d_2 Runnable runnable) {
        i0_2.f(name, "name");
        i0_2.f(runnable, "runnable");
        this.name = name;
        this.runnable = runnable;
    }
}
