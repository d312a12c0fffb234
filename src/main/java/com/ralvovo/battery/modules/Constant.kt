package com.ralvovo.battery.modules

/** State kept for the running process only: the rating dialog was put off with "Later". */
object Constant {
    private var ratting = false

    fun isRatting(): Boolean = ratting

    fun setRatting(ratting: Boolean) {
        this.ratting = ratting
    }
}
