/*
 * Serves as one Parcelable.Creator shared by many parcelable types. The kind fixed at construction
 * selects which type createFromParcel rebuilds and which element type newArray allocates. A Parcel
 * is read strictly in sequence, so each branch must mirror the matching write order exactly, and
 * an extra or missing read shifts every later value. Some branches read primitives inline, some
 * hand the whole parcel to a constructor, and kind 1 walks a header-tagged layout instead. Any
 * kind not listed, including every kind above 22, falls through to NullableIntState.
 */
package app.util

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.F_2
import androidx.fragment.app.K
import androidx.fragment.app.O_2
import androidx.fragment.app.c_2
import androidx.recyclerview.widget.H_2
import androidx.recyclerview.widget.x0_2
import androidx.recyclerview.widget.y0_2
import androidx.versionedparcelable.ParcelImpl
import animation.LabelState
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.n_2
import holders.NullableIntState
import intents.PendingIntentHolder
import intents.PendingIntentWrapper
import messages.BundleParcelable
import result.ActivityResult
import result.IntentSenderParcel
import savedstate.IntParcelState
import toggle.ToggleSavedState

class ParcelableCreatorDispatcher(val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Every branch that reads the parcel asserts it non-null with !!, except kind 4, which passes
     * the possibly null parcel straight to BinderWrapper.
     */
    override fun createFromParcel(parcel: Parcel?): Any? {
        return when (kind) {
            0 ->
                ParcelState(parcel!!).apply {
                    rangeStart = parcel.readFloat()
                    rangeEnd = parcel.readFloat()
                    values = ArrayList()
                    // readList appends into the freshly created list and uses the boxed Float
                    // class loader for its elements.
                    parcel.readList(values!!, Float::class.javaObjectType.getClassLoader())
                    step = parcel.readFloat()
                    // Only the first element of the boolean array is kept. A null array throws at
                    // !!, and an empty array throws an index error.
                    focused = parcel.createBooleanArray()!![0]
                }

            1 -> {
                val u = SafeParcelReader.u(parcel!!)
                var bundle: Bundle? = null
                // Reads header ints and their payloads until the data position reaches the value
                // returned by SafeParcelReader.u. Field ids other than 2 go to SafeParcelReader.t
                // instead of ending the loop, and if id 2 never appears the bundle stays null.
                while (parcel.dataPosition() < u) {
                    val header = parcel.readInt()
                    // The low 16 bits of the header hold the field id
                    when ((header and 0xFFFF).toChar()) {
                        '\u0002' -> bundle = SafeParcelReader.b(parcel, header)
                        else -> SafeParcelReader.t(parcel, header)
                    }
                }
                SafeParcelReader.l(parcel, u)
                BundleParcelable(bundle)
            }

            2 -> zzd(parcel!!.readStrongBinder())

            3 -> ParcelImpl(parcel!!)

            4 -> BinderWrapper(parcel)

            // The PendingIntent is read before the int flag, and any nonzero flag becomes true.
            5 ->
                PendingIntentWrapper(
                    parcel!!.readParcelable<PendingIntent>(PendingIntentHolder::class.java.getClassLoader()),
                    parcel.readInt() != 0
                )

            6 ->
                IntParcelState(parcel!!).apply { value = parcel.readInt() }

            7 -> WrappedParcelable(parcel!!)

            8 -> androidx.fragment.app.b_2(parcel!!)

            9 -> c_2(parcel!!)

            10 ->
                F_2().apply {
                    a = parcel!!.readString()
                    b = parcel.readInt()
                }

            11 ->
                K().apply {
                    e = null
                    f = ArrayList()
                    g = ArrayList()

                    parcel!!.apply {
                        a = createStringArrayList()
                        b = createStringArrayList()
                        c = createTypedArray(androidx.fragment.app.b_2.CREATOR)
                        d = readInt()
                        e = readString()
                        f = createStringArrayList()
                        g = createTypedArrayList(c_2.CREATOR)
                        h = createTypedArrayList(F_2.CREATOR)
                    }
                }

            12 -> O_2(parcel!!)

            13 ->
                H_2().apply {
                    a = parcel!!.readInt()
                    b = parcel.readInt()
                    c = parcel.readInt() == 1
                }

            14 ->
                x0_2().apply {
                    a = parcel!!.readInt()
                    b = parcel.readInt()
                    d = parcel.readInt() == 1

                    // A length prefix comes before the array. For a count of 3, a three-element
                    // IntArray is allocated and filled; a count of zero or less reads nothing more
                    // and leaves c unassigned.
                    parcel.readInt().also { if (it > 0) c = IntArray(it).also { parcel.readIntArray(it) } }
                }

            15 ->
                y0_2().apply {
                    a = parcel!!.readInt()
                    b = parcel.readInt()
                    // Here the count itself is stored in c, and in e on the next line. Only a
                    // positive count is followed by reading the array into d or f, so each pair is
                    // laid out as count, then values.
                    c = parcel.readInt().also { if (it > 0) d = IntArray(it).also { parcel.readIntArray(it) } }
                    e = parcel.readInt().also { if (it > 0) f = IntArray(it).also { parcel.readIntArray(it) } }
                    h = parcel.readInt() == 1
                    i = parcel.readInt() == 1
                    j = parcel.readInt() == 1
                    // The list is read last, after the three flags, using x0_2's class loader.
                    g = parcel.readArrayList(x0_2::class.java.getClassLoader())
                }

            16 -> {
                val first = parcel!!.readParcelable<n_2>(n_2::class.java.getClassLoader())
                val second = parcel.readParcelable<n_2>(n_2::class.java.getClassLoader())
                val third = parcel.readParcelable<n_2>(n_2::class.java.getClassLoader())
                val bound = parcel.readParcelable<d_2>(d_2::class.java.getClassLoader())
                val number = parcel.readInt()
                // The arguments are passed in a different order than they were read: the third
                // parcelable read becomes the fourth argument, and bound, read fourth, becomes the
                // third.
                com.google.android.material.datepicker.b_2(first, second, bound, third, number)
            }

            17 -> d_2(parcel!!.readLong())

            18 -> n_2.a(parcel!!.readInt(), parcel.readInt())

            19 -> {
                val resultCode = parcel!!.readInt()
                // An int flag of 0 marks an absent Intent. Any other value means an Intent follows
                // in place and is read with Intent.CREATOR.
                val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                ActivityResult(data, resultCode)
            }

            // The IntentSender is required by !!, while the Intent read after it may be null. Two
            // ints then follow in order.
            20 ->
                IntentSenderParcel(
                    parcel!!.readParcelable<IntentSender>(IntentSender::class.java.getClassLoader())!!, parcel.readParcelable<Intent>(Intent::class.java.getClassLoader()),
                    parcel.readInt(), parcel.readInt()
                )

            21 ->
                LabelState(parcel!!).apply {
                    name = parcel.readString()
                    progress = parcel.readFloat()
                    active = parcel.readInt() == 1
                    subName = parcel.readString()
                    mode = parcel.readInt()
                    count = parcel.readInt()
                }

            // A single byte encodes the flag, and any nonzero byte means enabled.
            22 ->
                ToggleSavedState(parcel!!).apply { enabled = parcel.readByte().toInt() != 0 }

            else ->
                NullableIntState(parcel!!).apply { number = parcel.readValue(NullableIntState::class.java.getClassLoader()) as Int? }
        }
    }

    /**
     * Follows the same kind numbering as createFromParcel. Every unlisted kind gets a
     * NullableIntState array of the requested size.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelState>(size)
            1 -> arrayOfNulls<BundleParcelable>(size)
            2 -> arrayOfNulls<zzd>(size)
            3 -> arrayOfNulls<ParcelImpl>(size)
            4 -> arrayOfNulls<BinderWrapper>(size)
            5 -> arrayOfNulls<PendingIntentHolder>(size)
            6 -> arrayOfNulls<IntParcelState>(size)
            7 -> arrayOfNulls<WrappedParcelable>(size)
            8 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            9 -> arrayOfNulls<c_2>(size)
            10 -> arrayOfNulls<F_2>(size)
            11 -> arrayOfNulls<K>(size)
            12 -> arrayOfNulls<O_2>(size)
            13 -> arrayOfNulls<H_2>(size)
            14 -> arrayOfNulls<x0_2>(size)
            15 -> arrayOfNulls<y0_2>(size)
            16 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            17 -> arrayOfNulls<d_2>(size)
            18 -> arrayOfNulls<n_2>(size)
            19 -> arrayOfNulls<ActivityResult>(size)
            20 -> arrayOfNulls<IntentSenderParcel>(size)
            21 -> arrayOfNulls<LabelState>(size)
            22 -> arrayOfNulls<ToggleSavedState>(size)
            else -> arrayOfNulls<NullableIntState>(size)
        }
    }
}
