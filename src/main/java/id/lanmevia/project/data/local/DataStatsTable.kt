/*
 * Room entity for one STATS row with a saved and an original size; an id left at 0 is generated on
 * insert.
 */
package id.lanmevia.project.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "STATS")
data class DataStatsTable(

    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "savedSize") var savedSize: Double? = null,
    @ColumnInfo(name = "originalSize")var originalSize: Double? = null
)
