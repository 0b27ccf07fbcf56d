// Stands in for AndroidX AppCompatActivity under the obfuscated name the tree uses (h.h_2): the real class,
// reached through x0.f_2 (FragmentActivity), which adds the obfuscated member x.
package h;

public class h_2 extends x0.f_2 {
}
