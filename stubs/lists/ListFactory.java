// Stand-in for kotlin.collections.CollectionsKt under a renamed name: listOf(elements).
package lists;

import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
