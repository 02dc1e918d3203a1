/*
 * Groups callback contracts. ActionListener holds load requests keyed by keyword, scenic id or
 * marks, while ToiletCommentListener, WcDetailListener and MapListener receive results such as
 * toilet lists, details and average marks. Each of those three also inherits the four display
 * states of LoadingView2.
 */
package callback;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.network.model.DrawMapData;

import java.util.List;

import app.toilet.ScenicSelection;
import app.toilet.ToiletDetail;
import app.toilet.ToiletInfo;
import app.toilet.ToiletMarkRecord;
import app.toilet.ToiletMarks;

public class Callbacks {
    public interface ToiletCommentListener extends LoadingView2{
        void onWcToiletComment(String comment);
    }

    public interface WcDetailListener extends LoadingView2{
        void onWcDetail(ToiletDetail data);
        void onFindGardenBean(ScenicSelection data);
        void onWcDetailToiletAvgComment(ToiletMarkRecord data);

    }


    public interface MapListener extends LoadingView2{
        void onShowWcList(List<ToiletInfo> data);
        void onDrawMapData(DrawMapData data);
        /**
         * Unlike the other callbacks, it returns a boolean result for a clicked map Marker.
         */
        boolean onMarkerClick(Marker marker);
    }


    public interface ActionListener {
        void loadDrawMapData();
        void loadWcList(String keyword);
        void loadWcDetail(String scenicId);
        void loadGardenDetail(String scenicId);


        void loadComment(ToiletMarks marks);

        void loadAvgComment(String scenicId);
    }

    public interface LoadingView2 {
        void showLoading();
        void showContent();
        void showError(String message);
        void showEmpty();
    }
}
