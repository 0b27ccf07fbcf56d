// Stands in for AppCompat SearchView.OnQueryTextListener as the tree implements it under its obfuscated name
// (SearchView.l_2, with p = onQueryTextSubmit and m = onQueryTextChange). A class nested in the real SearchView
// cannot be added, so the implementing activities name this interface instead.
package androidx.appcompat.widget;

public interface QueryTextListener extends SearchView.OnQueryTextListener {
    /** onQueryTextSubmit */
    boolean p(String query);

    /** onQueryTextChange */
    boolean m(String newText);

    @Override
    default boolean onQueryTextSubmit(String query) {
        return p(query);
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        return m(newText);
    }
}
