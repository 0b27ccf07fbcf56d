package app.ui;

public final class JoinHelper {

    /**
     * Appends one id and the separator, e.g. "(4," + 7 + ',' gives "(4,7,".
     */
    public static String join(String prefix, Integer id, char separator) {
        return prefix + id + separator;
    }
}
