/*
 * Groups the contracts between a map screen and its presenter. The presenter loads park lists,
 * park details, map data and routes. The view-side listeners all share the content, loading, error
 * and empty states.
 */
package map.guide.callback;

import app.pricing.CarParkDetail;
import app.pricing.CarParkInfo;
import app.pricing.DtoBean;
import app.pricing.GeoBox;
import com.norlebex.greenway.network.model.DrawMapData;

import java.util.List;

public class MapContract {

    public interface StateView {
        void showContent(); // 展示内容

        void showLoading(); // 加载中

        void showError(String error); // 出错

        void showEmpty(); // 空布局
    }

    public interface MapPresenter {
        void loadParkDetail(String id, String plotId);

        void loadReserveParkList(String id, String url);

        void loadParkList(String id, String url);

        void loadReserveParkDetail(String id, String plotId);

        void loadMapData();

        void loadReserveMapData();

        void drawRoute(GeoBox box);

    }

    /**
     * Adds route line points to MapListener; the two overrides only redeclare the inherited
     * methods.
     */
    public interface MapDataListener extends MapListener {

        void onDrawLineData(List<DtoBean> points);

        @Override
        void onDrawMapData(DrawMapData data);

        @Override
        void onShowParkList(List<CarParkDetail> result);
    }

    public interface MapListener extends StateView {
        void onDrawMapData(DrawMapData data);

        void onShowParkList(List<CarParkDetail> result);
    }

    /**
     * Receives one car park's detail alongside the shared state callbacks.
     */
    public interface ParkDetailListener extends StateView {
        void onShowParkDetail(CarParkInfo result);
    }

}
