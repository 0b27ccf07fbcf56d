// Stand-in for kotlin.collections.CollectionsKt under its obfuscated name: k(list, element) =
// indexOf(list, element).
package p7;

import java.util.List;

public final class f_2 {
    private f_2() {
    }

    public static <T> int k(List<? extends T> list, T element) {
        return kotlin.collections.CollectionsKt.indexOf(list, element);
    }
}
