package unnamed;

import java.util.ArrayList;

public class ListQueryTask {

    private static final String[] SQL = {
            "SELECT name, url, category_id FROM movie WHERE category_id = ?",
            "SELECT name, url, category_id FROM movie WHERE name LIKE ?",
            "SELECT name, url, category FROM playlist WHERE name LIKE ?"};

    public final String sql, arg;
    public final ArrayList out;

    public ListQueryTask(int type, String arg, ArrayList out) {
        this.sql = SQL[type];
        this.arg = type == 0 ? arg : "%" + arg + "%";
        this.out = out;
    }
}
