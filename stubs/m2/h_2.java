// Stands in for the chart library's MarkerView under the obfuscated name the tree uses (m2.h_2); not the real
// library. refreshContent and draw hand on to b and a, which subclasses override, and back to MarkerView.
package m2;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class h_2 extends MarkerView {
    public h_2(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        b(e instanceof n2.j_2 ? (n2.j_2) e : new n2.j_2(e.getX(), e.getY(), e.getData()),
                highlight == null || highlight instanceof p2.c_2 ? (p2.c_2) highlight : new p2.c_2(highlight));
    }

    /** refreshContent */
    public void b(n2.j_2 e, p2.c_2 highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        a(canvas, posX, posY);
    }

    /** draw at a point */
    public void a(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }

    /** getOffsetForDrawingAtPoint */
    public v2.c_2 c(float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        return new v2.c_2(offset.x, offset.y);
    }
}
