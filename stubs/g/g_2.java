// Stand-in for kotlin.io.ByteStreamsKt under its obfuscated name: a(input) = readBytes(input).
package g;

import java.io.InputStream;

public final class g_2 {
    private g_2() {
    }

    public static byte[] a(InputStream input) {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }
}
