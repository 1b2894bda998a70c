package id.lanmevia.project.ui.home

/** Rounds to two decimals. */
fun Double.round(): Double = Math.round(this * 100) / 100.0
