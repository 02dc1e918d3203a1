package app.sport;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The kinds of workout the tracker records: cycling, walking or running. */
@Retention(RetentionPolicy.SOURCE)
@StringDef({SportType.CYCLING, SportType.WALK, SportType.RUN})
public @interface SportType {
    String CYCLING = "cycling";
    String WALK = "walk";
    String RUN = "run";
}
