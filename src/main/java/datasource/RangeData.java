package datasource;

public class RangeData implements app.data.DataSource {

    public int count;
    public int offset;

    public RangeData(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    /** 返回的Item的类型是int */
    @Override
    public Object getItem(int position) {
        // Positions inside the range alternate 0 and 30; any other position yields 0.
        if (position >= 0 && position < getItemsCount()) {
            return position % 2 == 0 ? 0 : 30;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return count;
    }

    @Override
    public int indexOf(Object element) {
        // Returns element minus offset, e.g. offset 5 and element 8 give 3; non-Integer or null
        // input gives -1.
        try {
            return (int) element - offset;
        } catch (Exception e) {
            return -1;
        }
    }
}
