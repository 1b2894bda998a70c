/*
 * Room access for the STATS table, which inserts one row per record and returns each size column
 * summed over all rows.
 */
package id.lanmevia.project.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DataStatsDao {

    @Insert
    fun insert(DataStatsTable: DataStatsTable)


    @Query("SELECT Sum(originalSize) FROM STATS")
    fun sumOriginalSize(): Double


    @Query("SELECT Sum(savedSize) FROM STATS")
    fun sumSavedSize(): Double

}
