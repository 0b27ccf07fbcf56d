// Stand-in for androidx.core.util.Pair under a renamed name (used from Kotlin only, so it is the
// real class under an alias: a picker selection or a view tag made as a Pair casts to it).
package util

typealias RangeValue<F, S> = androidx.core.util.Pair<F, S>
