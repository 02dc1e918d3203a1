package cytara.list;

/** Told when the reserve button of a parking order row is tapped, with the row's position. */
public interface OnItemReserveListener {
    void onItemReserve(int position);
}
