/*
 * Checks that DataSize.byteToMb divides bytes by 1048576 and rounds to two decimals, giving the
 * same number with '.' or ',': 10000 bytes gives 0.01, 1000 bytes 0.0.
 */
package id.lanmevia.project.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DataSizeTest {

    @Test
    fun bytesBecomeMegabytesRoundedToTwoDecimalsWithEitherSeparator() {
        assertEquals(1.0, DataSize.byteToMb(1048576.0, '.'), 0.0)
        assertEquals(1.5, DataSize.byteToMb(1572864.0, ','), 0.0)
        assertEquals(0.01, DataSize.byteToMb(10000.0, '.'), 0.0)
        assertEquals(0.0, DataSize.byteToMb(1000.0, '.'), 0.0)
    }
}
