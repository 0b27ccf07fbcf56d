// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its obfuscated name (used from Kotlin only,
// so it is the real class under an alias).
package x7

typealias e_2 = kotlin.jvm.internal.Ref.BooleanRef
