// Stands in for TabLayout.Tab.setText under the obfuscated name the tree's Kotlin code calls (tab.a(text)).
package com.google.android.material.tabs

/** setText(CharSequence) */
fun TabLayout.Tab.a(text: CharSequence?): TabLayout.Tab = setText(text)
