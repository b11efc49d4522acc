/*
 * Immutable category entry. DelayedTask fills id for movie categories and playlistId for playlist
 * ones, leaving the other null.
 */
package unnamed;

public class CategoryItem {

    public final String id, name, playlistId;

    public CategoryItem(String id, String name, String playlistId) {
        this.id = id;
        this.name = name;
        this.playlistId = playlistId;
    }
}
