// Stands in for a member of AndroidX RecyclerView that the tree's Kotlin code calls under an obfuscated name
// (RecyclerView.g = addItemDecoration). Kotlin callers import it; it hands each call on to the real member.
package androidx.recyclerview.widget

/** addItemDecoration */
fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
