/*
 * Converts a finished session's statistics and track segments into a SportPostData, turning the
 * type string into a numeric code. buildSportResult must run before getSportResultData, which
 * throws otherwise.
 */
package app.synotra;

import androidx.lifecycle.ViewModel;

import com.norlebex.greenway.network.model.Position;
import com.norlebex.greenway.sport.SportStatisticData;
import com.norlebex.greenway.sport.ui.SportPostData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class SportResultBuilder extends ViewModel {
    @NotNull
    public SportPostData sportResultData;

    public final void buildSportResult(@NotNull SportStatisticData data, @NotNull ArrayList<ArrayList<Position>> positions) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(positions, "positions");
        long time = data.getTime();
        String id = data.getId();
        String type = data.getType();
        int sportTypeCode;
        // Matches on the string's hashCode and then confirms with equals: "run" gives 2, "cycling"
        // gives 3, and "walk" or any other string gives 1.
        switch(type.hashCode()) {
            case 113291:
                if (type.equals("run")) {
                    sportTypeCode = 2;
                    break;
                }
                sportTypeCode = 1;
                break;
            case 3641801:
                if (type.equals("walk")) {
                    sportTypeCode = 1;
                    break;
                }
                sportTypeCode = 1;
                break;
            case 1227428899:
                if (type.equals("cycling")) {
                    sportTypeCode = 3;
                    break;
                }
                sportTypeCode = 1;
                break;
            default:
                sportTypeCode = 1;
        }

        long stepNum = data.getStepNum();
        double distance = data.getDistance();
        // Time, id, segments, code, steps and distance come from the inputs; the last argument is
        // passed as null.
        this.sportResultData = new SportPostData(time, id, positions, sportTypeCode, stepNum, distance, null);
    }
    @NotNull
    public final SportPostData getSportResultData() {
        // Throws UninitializedPropertyAccessException if buildSportResult has not been called.
        SportPostData result = this.sportResultData;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sportResultData");
        }

        return result;
    }
}
