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
        // Returns the first position that getItem gives element for: 0 for 0 and 1 for 30; any
        // other value, non-Integer or null input gives -1.
        try {
            return (int) element == 0 ? 0 : ((int) element == 30 ? 1 : -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
