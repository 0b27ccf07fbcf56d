/*
 * Holds one expense record, each field nullable and defaulting to null so an empty instance can be
 * filled in later.
 */
package com.elmera.simplekakeibo.model

import androidx.annotation.Keep

class ExpenseClass {
    @Keep
    data class Data(
        var expense_id: Int? = null,
        var category_id: Int? = null,
        var expense_date: String? = null,
        var expense_desc: String? = null,
        var expense_amount: Float? = null,
        var create_date: String? = null,
        var update_date: String? = null,
        var email: String? = null
    ){
        /**
         * Lists every field by name; a null field prints as the text null rather than throwing.
         */
        override fun toString(): String {
            return "Data(expense_id=$expense_id, category_id=$category_id, expense_date=$expense_date, expense_desc=$expense_desc, expense_amount=$expense_amount, create_date=$create_date, update_date=$update_date, email=$email)"
        }
    }
}
