/*
 * Wraps one page of Activity2 records together with its paging counters, both public, serializable
 * and exposed through plain accessors.
 */
package app.activity.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing succeeds only if the list, each Activity2 in it and the pagination object are
 * serializable.
 */
public class PagedList implements Serializable {
    public List<Activity2> list;
    public Pagination2 pagination;

    public List<Activity2> getList() {
        return list;
    }

    public void setList(List<Activity2> list) {
        this.list = list;
    }

    public Pagination2 getPagination() {
        return pagination;
    }

    public void setPagination(Pagination2 pagination) {
        this.pagination = pagination;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to its enclosing PagedList,
     * is created through one, e.g. outer.new Pagination2(), and writes that enclosing object too
     * when serialized.
     */
    public class Pagination2 implements Serializable{

        /**
         * Counters are stored as given; nothing checks that current_page stays within total_page
         * or that total agrees with pageSize.
         */
        public int current_page;
        public int total_page;
        public int total;
        public int pageSize;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
