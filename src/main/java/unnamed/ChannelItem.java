/*
 * Immutable list entry mapped from one query row: a display name, a stream url and a category key.
 */
package unnamed;

public class ChannelItem {

    public final String name, url, categoryId;

    public ChannelItem(String name, String url, String categoryId) {
        this.name = name;
        this.url = url;
        this.categoryId = categoryId;
    }
}
