/*
 * Holds one flattened material record, with parent ("father_") fields alongside it, so it can
 * travel between Android components as a Parcelable. The getters build display strings from the
 * optional nickname, spec and unit, and skip any part that is null or blank. createFromParcel must
 * read the fields in the same order and with the same types that writeToParcel writes them.
 */
package com.zenvevel.common.view

import android.os.Parcel
import android.os.Parcelable

data class NodeE(
    val material_category: Int,
    val material_child_node: String?,
    val material_code: String?,
    val material_id: Int,
    val material_is_default: Int,
    val material_level: Int,
    val material_name: String?,
    val material_nick_name: String?,
    val material_order: Int,
    val material_parent_node: String?,
    val material_parent_node_name: String?,
    val material_pid: Int,
    val material_sort: Int,
    val material_spec: String?,
    val material_sub_account_id_union: Int,
    val material_sub_time: String?,
    val material_type: Int,
    val material_unit: String?,
    val father_material_id: Int,
    val father_material_level: Int,
    val father_material_name: String?,
    val father_material_type: Int,
    val father_material_type_string: String?,
    val material_type_string: String?,
    @Transient var select: Boolean = false,
    @Transient var selectCount: Int = 0
) : Parcelable {

    /**
     * Returns an empty string when the spec is null or blank, otherwise the spec with a dash
     * before it; for example, spec "A1" gives "-A1".
     */
    val materialModel get() = if (material_spec.isNullOrBlank()) "" else "-${material_spec}"
    /**
     * Uses "-" as a placeholder when the nickname is null or blank.
     */
    val materialNickname get() = if (material_nick_name.isNullOrBlank()) "-" else material_nick_name
    /**
     * Leaves out material_name; nickname "N", spec "S" and unit "kg" give "(N)-S-kg", and all
     * three blank give "".
     */
    val allName
        get() = StringBuilder().apply {
            append(if (material_nick_name.isNullOrBlank()) "" else "($material_nick_name)")
            append(if (material_spec.isNullOrBlank()) "" else "-$material_spec")
            append(if (material_unit.isNullOrBlank()) "" else "-$material_unit")
        }.toString()

    val searchName: String
        get() {
            return StringBuilder().apply {
                // StringBuilder.append writes "null" when material_name is null, so a null name
                // shows up as "null" at the start of the search text.
                append(material_name)
                if (!material_nick_name.isNullOrBlank()) append("($material_nick_name)")
                if (!material_spec.isNullOrBlank()) append("-$material_spec")
                if (!material_unit.isNullOrBlank()) append("-$material_unit")
            }.toString()
        }

    companion object CREATOR : Parcelable.Creator<NodeE> {
        override fun createFromParcel(parcel: Parcel): NodeE {
            // Arguments map to constructor parameters by position, so this read order has to match
            // writeToParcel exactly, or values move into the wrong fields.
            return NodeE(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NodeE?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(material_category)
        parcel.writeString(material_child_node)
        parcel.writeString(material_code)
        parcel.writeInt(material_id)
        parcel.writeInt(material_is_default)
        parcel.writeInt(material_level)
        parcel.writeString(material_name)
        parcel.writeString(material_nick_name)
        parcel.writeInt(material_order)
        parcel.writeString(material_parent_node)
        parcel.writeString(material_parent_node_name)
        parcel.writeInt(material_pid)
        parcel.writeInt(material_sort)
        parcel.writeString(material_spec)
        parcel.writeInt(material_sub_account_id_union)
        parcel.writeString(material_sub_time)
        parcel.writeInt(material_type)
        parcel.writeString(material_unit)
        parcel.writeInt(father_material_id)
        parcel.writeInt(father_material_level)
        parcel.writeString(father_material_name)
        parcel.writeInt(father_material_type)
        parcel.writeString(father_material_type_string)
        parcel.writeString(material_type_string)
        // The Boolean is stored as 1 or 0, and createFromParcel turns it back with readInt() != 0.
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeInt(selectCount)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
