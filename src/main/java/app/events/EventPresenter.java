/*
 * Connects two screens to the shared Api: each instance is built for either the event detail
 * screen or the enroll screen, and only the matching field is set. showResult loads an event by id
 * and moves the detail screen through its loading, content, empty and error states. showDetail
 * sends an enroll request and reports only true or false to the enroll screen, adding a toast for
 * server and network failures. Each call hands its screen to the Api as the last argument. Only
 * the method that matches the constructor used may be called, because the other screen field stays
 * null.
 */
package app.events;

import app.activity.model.EnrollRequest;

import app.api.Api;

import app.activity.model.Activity2;

import app.config.ApiCallback;

import com.norlebex.greenway.R;
import com.norlebex.greenway.games.ui.EnrollEventActivity;
import com.norlebex.greenway.games.ui.EventsDetailActivity;

import androidx.annotation.Nullable;

import app.util3.AppResources;

import app.dialog2.ToastHelper;

import app.ui.contract.PageContracts;

public class EventPresenter implements PageContracts.DataView {

    /**
     * Set only by the detail constructor and null on enroll instances, so showResult needs an
     * instance built that way.
     */
    public EventsDetailActivity detailActivity;
    /**
     * Set only by the enroll constructor and null on detail instances, so showDetail needs an
     * instance built that way.
     */
    public EnrollEventActivity enrollActivity;

    public EventPresenter(EventsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    public EventPresenter(EnrollEventActivity mEnrollEventActivity) {
        this.enrollActivity = mEnrollEventActivity;
    }

    @Override
    public void showResult(String enrollId, String userId) {
        // enrollId is the only value sent for the lookup; userId plays no part in the request.
        Api.INSTANCE.getEventDetail(enrollId,
                new ApiCallback<Activity2>() {

                    @Override
                    public void onSuccess(@Nullable Activity2 data) {
                        // data may be null, as its annotation allows, and it is handed to the
                        // screen unchecked before the content state is shown.
                        detailActivity.onActivityDetail(data);
                        detailActivity.showContent();
                    }

                    @Override
                    public void onError() {
                        // A generic error leads to the empty state, while failures that carry a
                        // message lead to the error state.
                        detailActivity.showEmpty();
                    }

                    @Override
                    public void onFailed(int code, String what) {
                        detailActivity.showError(what);
                    }

                    @Override
                    public void onNoNetWork() {
                        // No network is shown as an error, using the string resource as the
                        // message.
                        detailActivity.showError(AppResources.getString(R.string.loading_view_network_error));
                    }

                    @Override
                    public void onPrevAction() {
                        // Puts the detail screen into its loading state; the enroll path below has
                        // no such step.
                        detailActivity.showLoading();
                    }
                }, detailActivity);
    }

    @Override
    public void showDetail(EnrollRequest request) {

        Api.INSTANCE.enroll(request,
                new ApiCallback<Integer>() {
                    @Override
                    public void onSuccess(@Nullable Integer result) {
                        // The Integer result is ignored, so any success counts as enrolled,
                        // whatever its value or null.
                        enrollActivity.onEnrollSuccess(true);
                    }

                    @Override
                    public void onError() {
                        enrollActivity.onEnrollSuccess(false);
                    }

                    @Override
                    public void onFailed(int code, String what) {
                        // The server message is toasted before the screen is told, whereas the
                        // no-network branch below reports first and toasts after.
                        ToastHelper.INSTANCE.show(what);
                        enrollActivity.onEnrollSuccess(false);
                    }

                    @Override
                    public void onNoNetWork() {
                        enrollActivity.onEnrollSuccess(false);
                        ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
                    }

                    @Override
                    public void onPrevAction() {

                    }
                }, enrollActivity);
    }
}
