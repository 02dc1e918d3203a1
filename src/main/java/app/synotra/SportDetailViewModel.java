/*
 * Runs one workout session: it holds the session's statistics, recorded track and state, and
 * exposes the statistics and location fixes to the screen through LiveData. init must run first to
 * build the TrackManager, then initIntent reads the route id, sport type and restore flag. Either
 * go (after an area check) or the restore path in initIntent moves the state to GO and starts a
 * runnable on the main looper that repeats once per second. That runnable copies duration and
 * steps into the statistics, publishes them and writes the session cache. pause, resume, stop and
 * onCleared change the state, the runnable, the step counter and the TrackManager together, while
 * track callbacks fill the point list that drawLine and generateTrackSet read.
 */
package app.synotra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.track.TencentTrackLocation;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.interfaces.Removable;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.tencent.wltsdk.location.LocationCallback;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.network.model.Position;
import com.norlebex.greenway.sport.SportStatisticData;
import com.norlebex.greenway.system.GreenwayApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;
import app.util3.LocationArea;
import app.util3.LocationChecker;
import app.util3.LogHelper;

import app.dialog2.ToastHelper;

import app.sport.util.SportDetailCacheManager;
import app.sport.util.StepCountManager;
import app.sport.util.TrackManager;

import app.sport.SportState;

import util.LogUtil;

public final class SportDetailViewModel extends ViewModel {

    //==============================================================================================
    // Property
    //==============================================================================================

    @NotNull
    public String id = "";
    /**
     * Copied from the intent's "restore" extra; when true, initIntent starts from cached
     * statistics and resumes recording at once.
     */
    public boolean restore;
    /**
     * Created only in init; every read through the accessors or methods below throws
     * UninitializedPropertyAccessException until init has run.
     */
    public TrackManager trackManager;
    /**
     * The line currently on the map, kept so drawLine can remove it before adding a new one, which
     * leaves at most one track line drawn by this class.
     */
    public Polyline polyline;
    @NotNull
    public SportStatisticData statisticData;
    @NotNull
    public final SportStatisticData getStatisticData() {
        SportStatisticData sportStatisticData = this.statisticData;
        if (sportStatisticData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }
        return sportStatisticData;
    }
    @NotNull
    public MutableLiveData<SportStatisticData> statisticLiveData = new MutableLiveData<>();
    @NotNull
    public String sportType = "walk";
    public SportState sportState = SportState.READY;
    /**
     * Points are built latitude first; the track callback replaces the whole list when it signals
     * an update and otherwise appends one fix, and each start clears it.
     */
    public ArrayList<LatLng> track = new ArrayList<>();
    /**
     * Bound to the main looper, so timeRunnable and its statistics writes run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Per tick: stores the TrackManager duration in whole seconds (65432 ms becomes 65), copies
     * the step count for walks, publishes and caches the statistics with the track, then schedules
     * itself again.
     */
    public final Runnable timeRunnable =
            new Runnable() {
                @Override
                public void run() {
                    SportDetailViewModel.this.getStatisticData().setTime(getTrackManager(SportDetailViewModel.this).getDuration() / 1000L);
                    if (Intrinsics.areEqual(SportDetailViewModel.this.getSportType(), "walk")) {
                        StepCountManager stepCountManager = StepCountManager.INSTANCE;
                        SportDetailViewModel.this.getStatisticData().setStepNum(stepCountManager.getStepCount());
                    }

                    SportDetailViewModel.this.refreshStatisticData();
                    SportDetailCacheManager.INSTANCE.setSportCache(SportDetailViewModel.this.getStatisticData(), getTrackManager(SportDetailViewModel.this).getTrackData(), SportDetailViewModel.this.getSportType(), getTrack(SportDetailViewModel.this));
                    // Re-posting from inside run is what makes the tick repeat; the chain ends
                    // only when pause, stop or onCleared removes the callback.
                    getHandler(SportDetailViewModel.this).postDelayed(this, 1000L);
                }
            };
    @NotNull
    public MutableLiveData<LocationData> locationLiveData = new MutableLiveData<>();
    /**
     * Each fix is wrapped with its success flag and posted; the same instance is passed to
     * endLocation in onCleared, so it must not be replaced.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void locationInfo(boolean success, @NotNull TencentLocation location) {
            Intrinsics.checkNotNullParameter(location, "location");
            SportDetailViewModel.this.getLocationLiveData().postValue(new LocationData(success, location));
        }
    };

    // Static accessors used by the inner callbacks
    public static final Handler getHandler(SportDetailViewModel viewModel) {
        return viewModel.handler;
    }

    public static final SportState readSportState(SportDetailViewModel viewModel) {
        return viewModel.sportState;
    }

    public static final SportStatisticData getStatisticData(SportDetailViewModel viewModel) {
        SportStatisticData statisticData = viewModel.statisticData;
        if (statisticData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }
        return statisticData;
    }

    public static final Runnable getTimeRunnable(SportDetailViewModel viewModel) {
        return viewModel.timeRunnable;
    }

    public static final ArrayList<LatLng> getTrack(SportDetailViewModel viewModel) {
        return viewModel.track;
    }

    /**
     * Throws if init has not yet created the TrackManager.
     */
    public static final TrackManager getTrackManager(SportDetailViewModel viewModel) {
        TrackManager trackManager = viewModel.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }
        return trackManager;
    }

    public static final void refreshStatisticData(SportDetailViewModel viewModel) {
        viewModel.refreshStatisticData();
    }

    public static final void setSportState(SportDetailViewModel viewModel, SportState sportState) {
        viewModel.sportState = sportState;
    }

    public static final void setStatisticData(SportDetailViewModel viewModel, SportStatisticData statisticData) {
        viewModel.statisticData = statisticData;
    }

    public static final void setTrack(SportDetailViewModel viewModel, ArrayList<LatLng> track) {
        viewModel.track = track;
    }

    public static final void setTrackManager(SportDetailViewModel viewModel, TrackManager trackManager) {
        viewModel.trackManager = trackManager;
    }


    //==============================================================================================
    // Initi
    //==============================================================================================

    public SportDetailViewModel() {
    }

    //==============================================================================================
    // Method
    //==============================================================================================

    private final void refreshStatisticData() {
        // Posts the current statistics object; throws if initIntent has not assigned it.
        MutableLiveData<SportStatisticData> liveData = this.statisticLiveData;
        SportStatisticData data = this.statisticData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }

        liveData.postValue(data);
    }

    /**
     * Restore-path counterpart of the start inside go: same state change, delayed tick and track
     * reset, but with no area check. For walks it seeds the step counter from the cached step
     * number so counting carries on from the cached total. It calls startRecord instead of
     * start(type).
     */
    private final void goOn() {
        this.sportState = SportState.GO;
        this.handler.postDelayed(this.timeRunnable, 1000L);
        this.track.clear();
        if (Intrinsics.areEqual(this.sportType, "walk")) {
            StepCountManager.INSTANCE.registerStepDetector(GreenwayApplication.Companion.getContext());
            SportStatisticData statisticData = SportDetailCacheManager.INSTANCE.getSportDetailStatisticData();
            if (statisticData != null) {
                StepCountManager.INSTANCE.step(statisticData.getStepNum());
            }

        }

        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.startRecord();
    }

    public final void initIntent(@NotNull Intent intent, @NotNull Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The id extra is required: the check on the next line throws if the intent lacks it.
        String extraId = intent.getStringExtra(com.norlebex.greenway.sport.ui.SportDetailActivity.ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(extraId, "intent.getStringExtra(PARAM_ID)");
        this.id = extraId;
        String type = "walk";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Falls back to "walk" both when the extra is absent and when getString returns null.
            String extraType = extras.getString("type", "walk");
            if (extraType != null) {
                type = extraType;
            }
        }

        this.sportType = type;
        this.restore = intent.getBooleanExtra("restore", false);
        SportStatisticData data;
        // With restore, cached statistics are used when present and a fresh record otherwise. goOn
        // then needs init to have run, and the callback fires right after. Without restore the
        // state stays READY until go.
        if (this.restore) {
            SportStatisticData cachedData = SportDetailCacheManager.INSTANCE.getSportDetailStatisticData();
            if (cachedData != null) {
                data = cachedData;
                this.statisticData = data;
            } else {
                this.statisticData = new SportStatisticData(this.sportType, this.id);
            }

            this.goOn();
            callback.invoke();
        } else {
            data = new SportStatisticData(this.sportType, this.id);
            this.statisticData = data;
        }

        // Both branches end here, so observers always get one initial value.
        MutableLiveData<SportStatisticData> liveData = this.statisticLiveData;
        SportStatisticData currentData = this.statisticData;
        if (currentData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }

        liveData.postValue(currentData);
    }

    /**
     * Starts location updates through this view model's callback; the 3 is handed to
     * LocationManager unchanged.
     */
    public final void initLocation() {
        LocationManager locationManager = LocationManager.INSTANCE;
        LocationCallback callback = this.locationCallback;
        locationManager.startLocation(callback, 3);
    }

    /**
     * start runs before the area check; end runs after a refusal or after a successful start. If
     * the state is not READY, neither callback nor end is invoked.
     */
    public final void go(@NotNull Function0<Unit> callback, @NotNull Function0<Unit> start, @NotNull Function0<Unit> end) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        start.invoke();
        class AreaCallback extends Lambda implements Function1 {
            public final void onArea(@NotNull LocationArea it) {
                Intrinsics.checkNotNullParameter(it, "");
                // Outside the area, recording is allowed only when the app-level feature check
                // passes; otherwise a toast is shown and end is called.
                if (it != LocationArea.IN && !AppUtils.isFeatureEnabled(BaseApplication.Companion.getInstance())) {
                    ToastHelper.INSTANCE.show("请到绿道内使用该功能");
                    end.invoke();
                } else {
                    // Only READY can start, so a second go during GO, PAUSE or STOP changes
                    // nothing.
                    if (readSportState(SportDetailViewModel.this) == SportState.READY) {
                        SportDetailViewModel.setSportState(SportDetailViewModel.this, SportState.GO);
                        getHandler(SportDetailViewModel.this).postDelayed(getTimeRunnable(SportDetailViewModel.this), 1000L);
                        getTrack(SportDetailViewModel.this).clear();
                        if (Intrinsics.areEqual(SportDetailViewModel.this.getSportType(), "walk")) {
                            StepCountManager.INSTANCE.registerStepDetector(GreenwayApplication.Companion.getContext());
                        }

                        // Unlike goOn, this path passes the sport type so the TrackManager starts
                        // a new recording.
                        getTrackManager(SportDetailViewModel.this).start(SportDetailViewModel.this.getSportType());
                        callback.invoke();
                        end.invoke();
                    }

                }
            }

            @Override
            public Object invoke(Object area) {
                this.onArea((LocationArea) area);
                return Unit.INSTANCE;
            }

            AreaCallback() {
                super(1);
            }
        }
        LocationChecker.check(new AreaCallback());
    }

    /**
     * Passes the caller's callback straight to TrackManager.onComplete; needs init first.
     */
    public final void isComplete(@NotNull Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.onComplete(callback);
    }


    /**
     * Hands the current statistics to the TrackManager to save, so both init and initIntent must
     * have run.
     */
    public final void saveRecord() {
        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        SportStatisticData data = this.statisticData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }

        trackManager.save(data);
    }

    /**
     * The whole body sits in a try block, so any failure, including a missing TrackManager, is
     * logged instead of thrown. The state is already STOP before that point.
     */
    public final void stop() {
        try {
            this.sportState = SportState.STOP;
            this.handler.removeCallbacks(this.timeRunnable);
            if (Intrinsics.areEqual(this.sportType, "walk")) {
                StepCountManager stepCountManager = StepCountManager.INSTANCE;
                stepCountManager.setOpenStatistic(false);
            }

            TrackManager trackManager = this.trackManager;
            if (trackManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackManager");
            }

            trackManager.stop();
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }

    }

    /**
     * Not wrapped like stop: without init it throws after the state and timer have already been
     * changed.
     */
    public final void pause() {
        this.sportState = SportState.PAUSE;
        this.handler.removeCallbacks(this.timeRunnable);
        if (Intrinsics.areEqual(this.sportType, "walk")) {
            StepCountManager.INSTANCE.pause();
        }

        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.pause();
    }

    public final void resume() {
        this.sportState = SportState.GO;
        // Posted with no delay, unlike the one-second wait on start, so the display refreshes at
        // once on resume.
        this.handler.post(this.timeRunnable);
        if (Intrinsics.areEqual(this.sportType, "walk")) {
            StepCountManager.INSTANCE.goOn();
        }

        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.resume();
    }

    @NotNull
    public final SportState getSportState() {
        return this.sportState;
    }

    /**
     * Delegates to TrackManager.clear; throws before init.
     */
    public final void clearTrackCache() {
        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.clear();
    }

    /**
     * Copies the whole track into a single segment of Position values built longitude first. An
     * empty track still yields one empty segment.
     */
    @NotNull
    public final ArrayList<ArrayList<Position>> generateTrackSet() {
        ArrayList<ArrayList<Position>> trackSet = new ArrayList<>();
        ArrayList<Position> positions = new ArrayList<>();
        for (LatLng it : this.track) {
            positions.add(new Position(it.longitude, it.latitude));
        }

        trackSet.add(positions);
        return trackSet;
    }

    /**
     * Builds the TrackManager with two listeners: TrackCallback writes the point list and
     * DistanceCallback writes the distance.
     */
    public final void init(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        class TrackCallback extends Lambda implements Function3 {

            public final void onTrackUpdate(@NotNull List<? extends TencentTrackLocation> list, @Nullable TencentLocation location, boolean update) {
                Intrinsics.checkNotNullParameter(list, "list");
                // Holds the view model's monitor while rewriting or appending, so a full
                // replacement is not interleaved with another update through this callback.
                synchronized (SportDetailViewModel.this) {
                    if (update) {
                        getTrack(SportDetailViewModel.this).clear();
                        for (TencentTrackLocation trackLocation : list) {
                            LogUtil.debug("", "" + trackLocation.getLongitude() + "" + trackLocation.getLatitude());
                            getTrack(SportDetailViewModel.this).add(new LatLng(trackLocation.getLatitude(), trackLocation.getLongitude()));
                        }
                        Unit unit = Unit.INSTANCE;
                    } else if (location != null) {
                        getTrack(SportDetailViewModel.this).add(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }
            }

            @Override
            public Object invoke(Object list, Object location, Object update) {
                this.onTrackUpdate((List) list, (TencentLocation) location, (Boolean) update);
                return Unit.INSTANCE;
            }

            TrackCallback() {
                super(3);
            }
        }

        class DistanceCallback extends Lambda implements Function1 {
            /**
             * Stores the distance into the statistics, where the next tick publishes it; throws if
             * initIntent has not yet assigned the statistics.
             */
            public final void onDistance(double distance) {
                getStatisticData().setDistance(distance);
            }

            @Override
            public Object invoke(Object distance) {
                this.onDistance(((Number) distance).doubleValue());
                return Unit.INSTANCE;
            }

            DistanceCallback() {
                super(1);
            }
        }

        this.trackManager = new TrackManager(context, new TrackCallback(), new DistanceCallback());
    }

    /**
     * Does nothing when no map is given; otherwise adds a marker with the start icon if the map
     * returns one.
     */
    public final void markStartPoint(@Nullable TencentMap tencentMap, @NotNull LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        if (tencentMap != null) {
            Marker marker = tencentMap.addMarker(new MarkerOptions(latLng));
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(com.norlebex.greenway.R.drawable.ic_sport_start));
            }
        }

    }

    /**
     * Same as markStartPoint but with the end icon.
     */
    public final void markEndPoint(@Nullable TencentMap tencentMap, @NotNull LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        if (tencentMap != null) {
            Marker marker = tencentMap.addMarker(new MarkerOptions(latLng));
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(com.norlebex.greenway.R.drawable.ic_sport_end));
            }
        }

    }

    /**
     * The old line is removed even when the track is empty. A new line of width 10 is added only
     * for a non-empty track, and a null map stores null.
     */
    public final void drawLine(@Nullable TencentMap tencentMap) {
        Removable oldPolyline = this.polyline;
        if (oldPolyline != null) {
            oldPolyline.remove();
        }

        if (!this.track.isEmpty()) {
            PolylineOptions options = (new PolylineOptions()).color(-13714829).width(10.0F).addAll(this.track);
            Polyline newPolyline;
            if (tencentMap != null) {
                newPolyline = tencentMap.addPolyline(options);
            } else {
                newPolyline = null;
            }

            this.polyline = newPolyline;
        }

    }

    /**
     * Cancels the timer, ends location updates, unregisters the walk step detector and stops
     * tracking. The last step throws if init never ran.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        this.handler.removeCallbacks(this.timeRunnable);
        LocationManager.INSTANCE.endLocation(this.locationCallback);
        if (Intrinsics.areEqual(this.sportType, "walk")) {
            StepCountManager.INSTANCE.unregisterStepDetector(GreenwayApplication.Companion.getContext());
        }

        TrackManager trackManager = this.trackManager;
        if (trackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackManager");
        }

        trackManager.stop();
    }

    /**
     * Delegates to the statistics object; throws before initIntent.
     */
    public final boolean canRecordRoute() {
        SportStatisticData data = this.statisticData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticData");
        }

        return data.canRecordRoute();
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final boolean getRestore() {
        return this.restore;
    }

    public final void setRestore(boolean restore) {
        this.restore = restore;
    }

    @NotNull
    public final MutableLiveData<SportStatisticData> getStatisticLiveData() {
        return this.statisticLiveData;
    }

    /**
     * refreshStatisticData and initIntent read this field at each call, so a replacement redirects
     * later posts.
     */
    public final void setStatisticLiveData(@NotNull MutableLiveData<SportStatisticData> statisticLiveData) {
        Intrinsics.checkNotNullParameter(statisticLiveData, "<set-?>");
        this.statisticLiveData = statisticLiveData;
    }

    @NotNull
    public final String getSportType() {
        return this.sportType;
    }

    public final void setSportType(@NotNull String sportType) {
        Intrinsics.checkNotNullParameter(sportType, "<set-?>");
        this.sportType = sportType;
    }

    /**
     * The location callback reads through this getter on every fix, so replacing the LiveData
     * redirects later fixes.
     */
    @NotNull
    public final MutableLiveData<LocationData> getLocationLiveData() {
        return this.locationLiveData;
    }

    public final void setLocationLiveData(@NotNull MutableLiveData<LocationData> locationLiveData) {
        Intrinsics.checkNotNullParameter(locationLiveData, "<set-?>");
        this.locationLiveData = locationLiveData;
    }


}
