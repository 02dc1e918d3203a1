/*
 * Orders map entries of scenic-area groups by their string key alone, using String.compareTo; the
 * grouped values never affect the order.
 */
package com.norlebex.greenway.ui

import com.norlebex.greenway.network.model.ScenicList

object EntryKeyComparator : Comparator<Map.Entry<String, ArrayList<ScenicList>>> {
    override fun compare(
        o1: Map.Entry<String, ArrayList<ScenicList>>,
        o2: Map.Entry<String, ArrayList<ScenicList>>
    ): Int {
        return o1.key.compareTo(o2.key)
    }
}
