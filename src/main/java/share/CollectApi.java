/*
 * Sends the add, cancel and count requests for collecting an item, and turns each request's
 * outcome into calls on a CollectCallback. Every method enqueues a call from
 * ApiEndpoints.getApiDefault() inside an anonymous CustomCallback. Overrides that call super let
 * the base handling run first, then forward to the caller's callback. A null callback still sends
 * the request but drops every result, including the tracker event on success. Add and cancel
 * report success only as an event, while the count request passes on the loaded CollectCount.
 */
package share;

import retrofit2.Call;
import retrofit2.Response;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.CollectCount;

import app.config.ApiEndpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.tracking.ShareTracker;

public final class CollectApi {

    /**
     * Content type strings. The methods below take type as a plain String and do not check it
     * against these values.
     */
    public static final String green_card_type = "green_card";
    public static final String scenic_card_type = "scenic_card";
    public static final String spot_card_type = "spot_card";
    public static final String match_type = "match";
    public static final String strategy_type = "strategy";
    public static final String activity_type = "activity";
    public static final String scenic_route_type = "scenic_route";
    public static final String motion_route_type = "motion_route";
    public static final String question_answer_type = "question_answer";
    public static final String live_type = "live";
    public static final String finefood_type = "finefood";
    public static final String food_type = "food";
    public static final String hotel_type = "hotel";
    public static final String travel_type = "travel";

    /**
     * Receiver for request outcomes. Add and cancel call onSuccess, failure and onLoginRequired,
     * while only getCollectCount calls onCountLoaded, so one implementation can serve all three
     * requests.
     */
    public interface CollectCallback {
        void onSuccess();

        void onCountLoaded(CollectCount countLoaded);

        void onLoginRequired();

        void failure();
    }

    /**
     * Enqueues the add request and returns at once; the callback methods run later through
     * CustomCallback. type is marked NullableArg, so callers may pass null for it.
     */
    public static void addCollect(String id, @NullableArg String type,
                                  @Nullable CollectCallback callback) {
        ApiEndpoints.getApiDefault().requestAddCollect(id, type)
                .enqueue(new CustomCallback<BaseResponse>() {
                    @Override
                    public void onSuccessCallback(@NotNull Call<BaseResponse> call,
                                                  @NotNull Response<BaseResponse> response) {
                        // The tracker event sits inside the null check, so a successful add is
                        // tracked only when a callback was given.
                        if (callback != null) {
                            ShareTracker.tracker.onCollectAdded(id, type);
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailureCallback(@NotNull Call<BaseResponse> call,
                                                  @Nullable Response<BaseResponse> response) {
                        // super runs first, so CustomCallback's own failure handling comes before
                        // the caller's failure().
                        super.onFailureCallback(call, response);
                        if (callback != null) {
                            callback.failure();
                        }
                    }

                    @Override
                    public void onLoginStateFailture(@NotNull Call<BaseResponse> call,
                                                     @NotNull Response<BaseResponse> response) {
                        // Login failures go to onLoginRequired rather than failure, so the caller
                        // can tell an expired session apart from other errors.
                        super.onLoginStateFailture(call, response);
                        if (callback != null) {
                            callback.onLoginRequired();
                        }
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(@NotNull Call<BaseResponse> call,
                                                           @NotNull Throwable t) {
                        // A missing network is reported as an ordinary failure. super is not
                        // called here, unlike the other failure paths.
                        if (callback != null) {
                            callback.failure();
                        }
                    }
                });
    }

    /**
     * Same flow as addCollect for the cancel request, except that type has no NullableArg mark and
     * success fires onCollectCanceled instead of onCollectAdded.
     */
    public static void cancelCollect(String id, String type,
                                     @Nullable CollectCallback callback) {
        ApiEndpoints.getApiDefault().requestCancelCollect(id, type)
                .enqueue(new CustomCallback<BaseResponse>() {
                    @Override
                    public void onSuccessCallback(@NotNull Call<BaseResponse> call,
                                                  @NotNull Response<BaseResponse> response) {
                        if (callback != null) {
                            ShareTracker.tracker.onCollectCanceled(id, type);
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailureCallback(@NotNull Call<BaseResponse> call,
                                                  @Nullable Response<BaseResponse> response) {
                        super.onFailureCallback(call, response);
                        if (callback != null) {
                            callback.failure();
                        }
                    }

                    @Override
                    public void onLoginStateFailture(@NotNull Call<BaseResponse> call,
                                                     @NotNull Response<BaseResponse> response) {
                        super.onLoginStateFailture(call, response);
                        if (callback != null) {
                            callback.onLoginRequired();
                        }
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(@NotNull Call<BaseResponse> call,
                                                           @NotNull Throwable t) {
                        if (callback != null) {
                            callback.failure();
                        }
                    }
                });
    }

    /**
     * Loads the collect count, and on success passes the body's data to onCountLoaded. There is no
     * login-state override, so this request never calls onLoginRequired, and it sends no tracker
     * event.
     */
    public static void getCollectCount(String id, @NullableArg String type,
                                       @Nullable CollectCallback callback) {
        ApiEndpoints.getApiDefault().requestCollectCount(id, type)
                .enqueue(new CustomCallback<BaseResponse2<CollectCount>>() {
                    @Override
                    public void onSuccessCallback(@NotNull Call<BaseResponse2<CollectCount>> call,
                                                  @NotNull Response<BaseResponse2<CollectCount>> response) {
                        if (callback != null) {
                            callback.onCountLoaded(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailureCallback(@NotNull Call<BaseResponse2<CollectCount>> call,
                                                  @Nullable Response<BaseResponse2<CollectCount>> response) {
                        super.onFailureCallback(call, response);
                        if (callback != null) {
                            callback.failure();
                        }
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(@NotNull Call<BaseResponse2<CollectCount>> call,
                                                           @NotNull Throwable t) {
                        if (callback != null) {
                            callback.failure();
                        }
                    }
                });
    }

    /**
     * Marker annotation with no members. It declares no retention or target, so it defaults to
     * class retention and only documents that an argument may be null.
     */
    public @interface NullableArg {
    }
}
