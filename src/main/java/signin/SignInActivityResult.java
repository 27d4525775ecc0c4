package signin;

import com.google.android.gms.common.api.Result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A sign-in result: a version code, a status code ([statusCode] 0 means success) and the result [data] intent. */
public final class SignInActivityResult extends AbstractSafeParcelable implements Result {

	public static final Parcelable.Creator<SignInActivityResult> CREATOR = new SafeParcelableCreator(5);

	public final int versionCode;
	public final int statusCode;
	public final Intent data;

	public SignInActivityResult(final int versionCode, final int statusCode, final Intent data) {
		this.versionCode = versionCode;
		this.statusCode = statusCode;
		this.data = data;
	}

	@Override
	public final Status getStatus() {
		// Only statusCode 0 maps to Status.RESULT_SUCCESS. Every other value, negative ones included, maps to
		// Status.RESULT_INTERNAL_ERROR.
		final Status result = this.statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR;
		return result;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// SafeParcelWriter.finishObjectHeader must receive the value SafeParcelWriter.beginObjectHeader returned here. Fields 1 to 3 are written between the
		// two calls, in id order.
		int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
		SafeParcelWriter.writeHeader(out, 1, 4);
		out.writeInt(this.versionCode);
		SafeParcelWriter.writeHeader(out, 2, 4);
		out.writeInt(this.statusCode);
		SafeParcelWriter.writeParcelable(out, 3, this.data, flags);
		SafeParcelWriter.finishObjectHeader(out, headerStart);
	}

}
