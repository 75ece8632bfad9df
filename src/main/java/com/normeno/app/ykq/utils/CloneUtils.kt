/*
 * Deep-copies a goods list by writing it to an in-memory byte array with Java serialization and
 * reading it back, so the copy shares no element objects with the source.
 */
package com.normeno.app.ykq.utils

import com.normeno.app.ykq.bean.finddrug.GoodsItemBean
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList

object CloneUtils {
    fun deepClone(list: CopyOnWriteArrayList<GoodsItemBean>?): CopyOnWriteArrayList<GoodsItemBean>? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val oos = ObjectOutputStream(byteArrayOutputStream)
        // Every element and its fields must be Serializable, or writeObject throws
        // NotSerializableException.
        oos.writeObject(list)
        val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val ois = ObjectInputStream(byteArrayInputStream)
        @Suppress("UNCHECKED_CAST")
        return ois.readObject() as CopyOnWriteArrayList<GoodsItemBean>
    }
}
