/*
 * Callback that receives an item's position when it is selected or dismissed.
 */
package contract;

public interface PositionListener {
    public void onItemSelected(int position);
    public void onItemDismissed(int position);
}
