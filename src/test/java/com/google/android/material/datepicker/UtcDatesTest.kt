package com.google.android.material.datepicker

import org.junit.Assert.assertEquals
import org.junit.Test

class UtcDatesTest {

    @Test
    fun bytesBecomeMegabytesRoundedToTwoDecimalsWithEitherSeparator() {
        assertEquals(1.0, UtcDates.byteToMb(1048576.0, '.'), 0.0)
        assertEquals(1.5, UtcDates.byteToMb(1572864.0, ','), 0.0)
        assertEquals(0.01, UtcDates.byteToMb(10000.0, '.'), 0.0)
        assertEquals(0.0, UtcDates.byteToMb(1000.0, '.'), 0.0)
    }
}
