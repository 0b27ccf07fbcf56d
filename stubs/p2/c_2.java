// Stands in for the chart library's Highlight under the obfuscated name the tree uses (p2.c_2); not the real library.
package p2;

import com.github.mikephil.charting.highlight.Highlight;

public class c_2 extends Highlight {
    public c_2(Highlight highlight) {
        super(highlight.getX(), highlight.getY(), highlight.getDataSetIndex());
    }
}
