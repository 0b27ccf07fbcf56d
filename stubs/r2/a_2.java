// Stands in for the chart library's IBarDataSet under the obfuscated name the tree uses (r2.a_2); not the real
// library. Only n2.b_2 (a BarDataSet) is one.
package r2;

public interface a_2 {
}
