// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads), under the
// name the tree uses; a() is onInitializationComplete.
package e3;

public interface c_2 {
    void a(b_2 status);
}
