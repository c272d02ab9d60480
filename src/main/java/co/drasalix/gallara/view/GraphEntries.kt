package co.drasalix.gallara.view

import co.gallara.datamodel.model.tutor.dashboard.GraphEntry

import com.github.mikephil.charting.data.Entry

fun List<GraphEntry>.composeEntries(): List<Entry> {
    // Example: 3 entries get x = 4, 5, 6. More than 7 entries start at a negative x.
    var currentPosition = 6 - size + 1 // positions entries so that the last one lands at x = 6
    return map { entry ->
        val item = Entry(currentPosition.toFloat(), entry.y)
        currentPosition++
        return@map item
    }
}
