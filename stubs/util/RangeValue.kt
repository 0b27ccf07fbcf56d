// Stands in for AndroidX androidx.core.util.Pair under the name the tree uses (util.RangeValue).
package util

typealias RangeValue<F, S> = androidx.core.util.Pair<F, S>
