/*
 * Holds one category record with nullable fields defaulting to null; getId and toString return
 * them as non-null values.
 */
package com.elmera.simplekakeibo.model

import androidx.annotation.Keep

class CategoryClass {
    @Keep
    data class Data(
        var category_id: Int? = null,
        var category_desc: String? = null,
        var create_date: String? = null,
        var update_date: String? = null
    ) {
        fun getId(): Int {
            return category_id!!
        }

        /**
         * Throws NullPointerException when category_desc is null.
         */
        override fun toString(): String {
            return category_desc!!
        }
    }
}
