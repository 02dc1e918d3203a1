/*
 * Click action for a task's carry-out button: it hands the task's address to UrlSchemeDispatcher
 * with the button's Context.
 */
package app.comment;

import android.view.View;

import app.util3.UrlSchemeDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CarryOutClick extends Lambda implements Function0 {
    public final View $view;

    public final TaskItem $item;

    public CarryOutClick(View view, TaskItem taskItem) {
        super(0);
        $view = view;
        $item = taskItem;
    }

    public final void doInvoke() {
        // MemberTaskCenterAdapter shows this button only when the address is non-empty, so a tap
        // dispatches a non-empty address.
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme($view.getContext(), $item.getTaskAddress());
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}
