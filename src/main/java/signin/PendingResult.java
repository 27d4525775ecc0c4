package signin;

import W2.r_2;

import android.os.Parcel;
import android.os.Parcelable;

import k3.I_2;

import app.compose.util.b6;

/** A parcelable holding a version code and a [r_2] payload. */
public final class PendingResult extends X2.a_2 {

	public static final Parcelable.Creator<PendingResult> CREATOR = new I_2(7);

	public final int version;
	public final r_2 payload;

	public PendingResult(final int version, final r_2 payload) {
		this.version = version;
		this.payload = payload;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// Field 1 is the version and field 2 the payload. Both are written between b6.h and the
		// closing b6.i.
		int headerStart = b6.h(out, 20293);
		b6.j(out, 1, 4);
		out.writeInt(this.version);
		b6.c(out, 2, this.payload, flags);
		b6.i(out, headerStart);
	}

}
