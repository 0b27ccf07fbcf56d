// Stands in for members of AndroidX RecyclerView that the tree's Kotlin code calls under obfuscated names
// (RecyclerView.g = addItemDecoration; Adapter.s = its data observer, whose b() = notifyDataSetChanged).
// Kotlin callers import them; they hand each call on to the real member.
package androidx.recyclerview.widget

/** addItemDecoration */
fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** The adapter's observable (mObservable), as far as the tree calls it. */
val RecyclerView.Adapter<*>.s: AdapterObservable
    get() = AdapterObservable(this)

class AdapterObservable(private val adapter: RecyclerView.Adapter<*>) {
    /** notifyChanged(): every observer hears of a data-set change, as notifyDataSetChanged() does. */
    fun b() = adapter.notifyDataSetChanged()
}
