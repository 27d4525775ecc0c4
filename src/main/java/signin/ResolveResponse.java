package signin;

import W2.s_2;

import android.os.Parcel;
import android.os.Parcelable;

import k3.I_2;

import app.compose.util.b6;

/** A parcelable holding a version code, a [T2.a_2] result and a [s_2] record; handled by [SignInServiceStub] on transaction 8. */
public final class ResolveResponse extends X2.a_2 {

	public static final Parcelable.Creator<ResolveResponse> CREATOR = new I_2(8);

	public final int version;
	public final T2.a_2 bridge;
	public final s_2 location;

	public ResolveResponse(final int version, final T2.a_2 bridge, final s_2 location) {
		this.version = version;
		this.bridge = bridge;
		this.location = location;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// Fields 1 to 3 hold version, bridge and location, in that order. SignInServiceStub reads
		// this class on transaction 8 and posts it to the connection's handler.
		int headerStart = b6.h(out, 20293);
		b6.j(out, 1, 4);
		out.writeInt(this.version);
		b6.c(out, 2, this.bridge, flags);
		b6.c(out, 3, this.location, flags);
		b6.i(out, headerStart);
	}

}
