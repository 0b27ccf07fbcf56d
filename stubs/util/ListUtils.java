// Stand-in for kotlin.collections.CollectionsKt under a renamed name: indexOf(list, element).
package util;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> int indexOf(List<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.indexOf(list, element);
    }
}
