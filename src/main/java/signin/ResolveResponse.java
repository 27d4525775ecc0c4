/*
 * Parcelable bundle of a version int, a ConnectionResult and a ResolveAccountResponse.
 * writeToParcel writes them as safe-parcel fields 1, 2 and 3, in that order, inside one object
 * header, and CREATOR rebuilds instances from that layout.
 */
package signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A parcelable holding a version code, a [ConnectionResult] result and a [ResolveAccountResponse] record; handled by [SignInServiceStub] on transaction 8. */
public final class ResolveResponse extends AbstractSafeParcelable {

	public static final Parcelable.Creator<ResolveResponse> CREATOR = new SafeParcelableCreator(8);

	public final int version;
	public final ConnectionResult bridge;
	public final ResolveAccountResponse location;

	public ResolveResponse(final int version, final ConnectionResult bridge, final ResolveAccountResponse location) {
		this.version = version;
		this.bridge = bridge;
		this.location = location;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// headerStart must reach finishObjectHeader unchanged; every field written between the two
		// calls belongs to this object.
		int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
		// The version gets its field header first and is then written as a raw int, unlike the two
		// parcelable fields below.
		SafeParcelWriter.writeHeader(out, 1, 4);
		out.writeInt(this.version);
		SafeParcelWriter.writeParcelable(out, 2, this.bridge, flags);
		SafeParcelWriter.writeParcelable(out, 3, this.location, flags);
		SafeParcelWriter.finishObjectHeader(out, headerStart);
	}

}
