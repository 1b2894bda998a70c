/*
 * Room database at schema version 1 that holds only the STATS table and exposes its DAO.
 */
package id.lanmevia.project.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [DataStatsTable::class], version = 1)
abstract class LanmeviaDb : RoomDatabase() {
    abstract fun DataStatsDao(): DataStatsDao
}
