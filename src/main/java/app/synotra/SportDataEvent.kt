package app.synotra

import app.sport.util.TrackData
import com.norlebex.greenway.sport.SportStatisticData

/** Posted (sticky) when a workout ends, for the result screen: its statistics and track state. */
data class SportDataEvent(val data: SportStatisticData, val trackData: TrackData?)
