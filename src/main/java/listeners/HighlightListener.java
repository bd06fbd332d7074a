package listeners;

/**
 * Click on a highlight, by its position in the list.
 */
public interface HighlightListener {
    /**
     * Only the position is passed; the listener looks up the highlight itself.
     */
    void onItemClick(int position);
}
