/*
 * Tab descriptor for the discovery screen, parcelled by hand so it can be passed through Bundles.
 */
package com.zenvetia.jixiang.discovery.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DiscoveryTabEntity(
    val tabType: String,
    val name: String
) : Parcelable {


    /**
     * Neither skuId nor viewpagerHeight is written to the parcel, so both come back null after
     * createFromParcel.
     */
    var skuId: Long? = null


    var viewpagerHeight: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(tabType)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryTabEntity> {
        override fun createFromParcel(source: Parcel): DiscoveryTabEntity {
            // Reads in the same order writeToParcel writes, tabType then name.
            return DiscoveryTabEntity(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<DiscoveryTabEntity?> {
            return Array(size) { null }
        }
    }
}
