package app.sport.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 1,
        d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\0 \u00142\u00020\u0001:\u0001\u0014B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u000b\u001a\u00020\u00052\u000e\u0010\f\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00050\u0004J\u0012\u0010\r\u001a\u00020\u00052\b\u0010\u000e\u001a\u0004\u0018\u00010\bH\u0002J\u0006\u0010\u000f\u001a\u00020\u0005J\u0006\u0010\u0010\u001a\u00020\u0011J\u0006\u0010\u0012\u001a\u00020\u0005J\u0018\u0010\u0013\u001a\u00020\u00052\u0010\u0010\t\u001a\f\u0012\u0004\u0012\u00020\u00050\u0004j\u0002`\nR\u0018\u0010\u0003\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004j\u0004\u0018\u0001`\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015",
        d2 = {"Lcom/norlebex/greenway/sport/util/QueueFunUtils;", "", "()V", "currentFun", "Lkotlin/Function0;", "", "queueFun", "Ljava/util/LinkedList;", "Lcom/norlebex/greenway/sport/util/Function;", "taskFailure", "Lcom/norlebex/greenway/sport/util/QueueTaskFailure;", "addFunc", "function", "doFunc", "func", "finishFunc", "hasTask", "", "taskFail", "taskFailListener", "Companion", "app_officialRelease"}
)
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

    public final void taskFail() {
        this.queueFun.clear();
        this.finishFunc();
        kotlin.jvm.functions.Function0<Unit> failure = this.taskFailure;
        if (failure != null) {
            failure.invoke();
        }

    }

    public final synchronized boolean hasTask() {
        return !this.queueFun.isEmpty();
    }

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
