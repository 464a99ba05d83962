package app.touch;

/**
 * Hears the row moves and swipes that ItemTouchCallback reports.
 */
public interface ItemMoveListener {
    boolean onItemMove(int from, int to);

    void onItemSwiped(int position);
}
