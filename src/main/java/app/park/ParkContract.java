/*
 * Declares callback interfaces only, with no behavior. Every screen view interface extends
 * BaseView, so an implementer handles the loading, content, empty and error state calls alongside
 * its own data callback.
 */
package app.park;

import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.ParkOrderBean;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;

import java.util.List;

public class ParkContract {

    public interface CarItemListener {
        void removeItem(CarInfoBean bean);

        void selectItem(CarInfoBean bean);

        void clearAll();

        /**
         * Unlike the other item callbacks, this one takes a list position along with the bean.
         */
        void updateItem(final int position, CarInfoBean bean);
    }

    /**
     * 加载数据界面
     */
    public interface BaseView {

        void showError(int code, String msg);

        void showContent();

        void showLoading();

        /**
         * Overloads the no-argument showEmpty, so implementers must handle both forms.
         */
        void showEmpty(boolean error);

        void showEmpty();
    }

    /**
     * 车辆管理
     */
    public interface CarView extends BaseView {

        void onVehicle(List<CarInfoBean> carInfoBeanList);

        /**
         * Reports a deletion by list position, with ret carrying the outcome.
         */
        void onDelCar(int position, boolean ret); // 删除车辆

    }

    /**
     * 订单查询
     */
    public interface OrderListView extends BaseView {
        void onShowOrderList(boolean loadMore, List<OrderBean> beanList);
    }

    /**
     * 订单详情
     */
    public interface OrderDetailView extends BaseView {
        void onShowOrderDetail(OrderBean orderBean);

        void onOrderPayData(ParkOrderBean orderBean);
    }

    /**
     * 支付结果
     */
    public interface PayResultView extends BaseView {
        void onPayResult(PayResultBean ret);
    }

    public interface ResultCallback {
        void onResult(boolean ret);
    }

}
