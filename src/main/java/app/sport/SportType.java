package app.sport;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The kinds of workout the tracker records: cycling or walking. */
@Retention(RetentionPolicy.SOURCE)
@StringDef({SportType.CYCLING, SportType.WALK})
public @interface SportType {
    String CYCLING = "cycling";
    String WALK = "walk";
}
