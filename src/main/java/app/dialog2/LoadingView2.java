/*
 * Contract for a view that switches among content, empty, error and loading states, takes a retry
 * callback and can be dismissed.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface LoadingView2 {

    void showContent();

    void showEmpty();

    void showError();

    void showLoading();

    void setRetryAction(@NotNull Function0<Unit> retryAction);

    void dismiss();

}
