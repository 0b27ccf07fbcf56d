// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads), under the name the tree
// uses: no adapters are started, so it carries nothing.
package e3;

public final class b_2 {
}
