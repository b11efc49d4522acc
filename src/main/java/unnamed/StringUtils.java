package unnamed;

import java.util.Random;

public class StringUtils {

    public static final Random RANDOM = new Random();

    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }
}
