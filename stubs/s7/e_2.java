// Stand-in for the annotation kotlin.coroutines.jvm.internal.DebugMetadata under its obfuscated
// name (c = class name, f = source file, l = line numbers, m = method name).
package s7;

public @interface e_2 {
    String c();

    String f();

    int[] l();

    String m();
}
