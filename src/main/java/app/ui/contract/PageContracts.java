/*
 * Interfaces that presenters call to drive their views. StateView covers loading, empty, content
 * and error states; DetailView and EnrollView add results on top of it, and DataView stands apart.
 */
package app.ui.contract;

import app.activity.model.Activity2;
import app.activity.model.EnrollRequest;

/**
 * View contracts for pages.
 */
public class PageContracts {

    /**
     * 页面等基本展示状态
     */
    public interface StateView {
        void showLoading();
        void showEmpty();
        void showContent();
        /**
         * msg is the text to show for the error state.
         */
        void showError(String msg);
    }

    public interface DetailView extends StateView{
        void onActivityDetail(Activity2 detailData);
    }

    public interface EnrollView extends StateView{
        void onEnrollSuccess(boolean isSuccess);
    }
    
    public interface DataView {
        void showDetail(EnrollRequest request);
        /**
         * Receives a result code and a message as strings.
         */
        void showResult(String resCode, String msg);
    }
}
