/*
 * Saved state that carries a bottom sheet's peek height, state and three flags across a Parcel. It
 * is captured from a BottomSheetBehavior or restored through CREATOR.
 */
package ui.sheet;

import parcel.SavedStateCreator;

import state.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetState extends SavedStateBase {
    public static final Parcelable.Creator<BottomSheetState> CREATOR = new SavedStateCreator(8);
    public final int peekHeight;
    public final int state;
    public final boolean hideable;
    public final boolean fitToContents;
    public final boolean skipCollapsed;

    public BottomSheetState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Fields must be read in exactly the order writeToParcel writes them, after the superclass
        // state. Reordering either side shifts every later value.
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Booleans travel as ints, and only 1 reads back as true.
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetState(BottomSheetBehavior behavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = behavior.N;
        this.state = behavior.e;
        this.hideable = behavior.b;
        this.fitToContents = behavior.I;
        this.skipCollapsed = behavior.J;
    }
}
