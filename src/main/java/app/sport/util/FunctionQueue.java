/*
 * Runs queued no-argument functions one at a time. A function starts only after the running one
 * has called finishFunc, and taskFail drops everything pending and invokes a failure listener.
 * Adding a function while the queue is idle invokes it immediately on the caller's thread. The
 * running function is tracked in currentFun and the waiting ones in queueFun.
 */
package app.sport.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

public final class FunctionQueue {
    public static final FunctionQueue.Companion Companion = new FunctionQueue.Companion((DefaultConstructorMarker)null);
    public LinkedList<Function> queueFun = new LinkedList();
    public kotlin.jvm.functions.Function0<Unit> currentFun;
    public kotlin.jvm.functions.Function0<Unit> taskFailure;

    public final void addFunc(@NotNull kotlin.jvm.functions.Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.doFunc(new Function(function));
    }

    public final void taskFailListener(@NotNull kotlin.jvm.functions.Function0<Unit> taskFailure) {
        Intrinsics.checkNotNullParameter(taskFailure, "taskFailure");
        this.taskFailure = taskFailure;
    }

    /**
     * The queue is cleared before finishFunc, so finishing the current task starts nothing new
     * before the listener runs.
     */
    public final void taskFail() {
        this.queueFun.clear();
        this.finishFunc();
        kotlin.jvm.functions.Function0<Unit> failure = this.taskFailure;
        if (failure != null) {
            failure.invoke();
        }

    }

    /**
     * Counts only waiting functions, so while one runs and nothing is queued this returns false.
     */
    public final synchronized boolean hasTask() {
        return !this.queueFun.isEmpty();
    }

    /**
     * Each call ends whatever function is current, so a second call from the same task would end
     * the next task early.
     */
    public final void finishFunc() {
        this.doFunc(null);
    }

    // Queues the given function (null marks the current one finished) and starts the next one when none is running.
    private final void doFunc(Function func) {
        if (func != null) {
            this.queueFun.offer(func);
        } else {
            this.currentFun = null;
        }

        if (this.currentFun == null && this.queueFun.size() != 0) {
            // currentFun is set before the function is invoked, so a function that calls
            // finishFunc inside its own body starts the next one nested in that call.
            this.currentFun = this.queueFun.poll().getFunction();
            kotlin.jvm.functions.Function0<Unit> current = this.currentFun;
            if (current != null) {
                current.invoke();
            }
        }

    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final FunctionQueue newInstance() {
            return new FunctionQueue();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
