package signin;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A parcelable holding a version code and a [ResolveAccountRequest] payload. */
public final class PendingResult extends AbstractSafeParcelable {

	public static final Parcelable.Creator<PendingResult> CREATOR = new SafeParcelableCreator(7);

	public final int version;
	public final ResolveAccountRequest payload;

	public PendingResult(final int version, final ResolveAccountRequest payload) {
		this.version = version;
		this.payload = payload;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// Field 1 is the version and field 2 the payload. Both are written between SafeParcelWriter.beginObjectHeader and the
		// closing SafeParcelWriter.finishObjectHeader.
		int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
		SafeParcelWriter.writeHeader(out, 1, 4);
		out.writeInt(this.version);
		SafeParcelWriter.writeParcelable(out, 2, this.payload, flags);
		SafeParcelWriter.finishObjectHeader(out, headerStart);
	}

}
