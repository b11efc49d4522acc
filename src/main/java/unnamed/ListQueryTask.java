/*
 * Builds a channel query and its single argument from a type code. 0 matches movies by exact
 * category id, 1 movie names by substring and 2 playlist names by substring, so "c2" binds "%c2%".
 */
package unnamed;

import java.util.ArrayList;

public class ListQueryTask {

    public final String sql, arg;
    public final ArrayList out;

    public ListQueryTask(int type, String arg, ArrayList out) {
        sql = type == 2 ? "SELECT name, url, category FROM playlist WHERE name LIKE ?"
                : "SELECT name, url, category_id FROM movie WHERE " + (type == 0 ? "category_id = ?" : "name LIKE ?");
        this.arg = type == 0 ? arg : "%" + arg + "%";
        this.out = out;
    }
}
