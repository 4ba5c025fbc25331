package com.dralania.core.model

data class CalculatedDataStructure(var indicator: SummaryStatus? = null, var value: Double? = null) {

    // Worse when the other value is higher, or when the other has no value at all
    fun isWorseThan(calculatedDataStructure: CalculatedDataStructure): Boolean {

        // Without an own value this is never worse, even when both lack one.
        if (value == null) return false

        if (calculatedDataStructure.value != null) {
            return calculatedDataStructure.value!! > value!!
        }

        return true
    }
}
