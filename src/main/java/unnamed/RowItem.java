/*
 * Lets ProductAdapter show products and shops alike, title above subtitle.
 */
package unnamed;

/**
 * An item that a list row shows: a title above a subtitle.
 */
interface RowItem {
    String getTitle();

    String getSubtitle();
}
