package listeners;

/**
 * Click on a channel or a category: its slug or title, and its channel type or position.
 */
public interface ItemListener {
    /**
     * One method serves both lists, so each argument's meaning depends on which list the click
     * came from.
     */
    void onItemClick(String slugOrTitle, int typeOrPosition);
}
