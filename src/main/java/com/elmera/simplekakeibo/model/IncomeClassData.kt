/*
 * Holds one income record, each field nullable and defaulting to null so an empty instance can be
 * filled in later.
 */
package com.elmera.simplekakeibo.model

import androidx.annotation.Keep

class IncomeClass {
    @Keep
    data class Data(
        var income_id: Int? = null,
        var category_id: Int? = null,
        var income_date: String? = null,
        var income_desc: String? = null,
        var income_amount: Float? = null,
        var create_date: String? = null,
        var update_date: String? = null,
        var email: String? = null
    ){
        /**
         * Lists every field by name; a null field prints as the text null rather than throwing.
         */
        override fun toString(): String {
            return "Data(income_id=$income_id, category_id=$category_id, income_date=$income_date, income_desc=$income_desc, income_amount=$income_amount, create_date=$create_date, update_date=$update_date, email=$email)"
        }
    }
}
