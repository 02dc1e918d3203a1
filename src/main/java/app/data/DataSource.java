/*
 * Read-only indexed access to items of type T: a count, lookup by position, and reverse lookup of
 * an item's index.
 */
package app.data;

public interface DataSource<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
