/*
 * Click handler that opens the sport detail screen for one recommended route. It maps the route's
 * numeric type to a sport-type string and passes the route id, with a null id replaced by an empty
 * string.
 */
package app.synotra;

import android.content.Context;
import android.view.View;

import com.norlebex.greenway.network.model.SportRecommendRoute;
import com.norlebex.greenway.sport.ui.SportDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RouteClickListener implements View.OnClickListener {
    public RouteClickListener(SportRecommendRoute route) {
        this.route = route;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.route.getType();
        // Only types 1 and 2 count as "walk"; every other value, such as 0 or 3, falls through to
        // "cycling".
        String sportType = (type == 1 || type == 2) ? "walk" : "cycling";
        SportDetailActivity.Companion companion = SportDetailActivity.Companion;
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
        String id = this.route.getId();
        if (id == null) {
            id = "";
        }
        // The view's own context launches the screen, so no separate context is stored.
        companion.start(context, sportType, id);
    }

    public final SportRecommendRoute route;
}
