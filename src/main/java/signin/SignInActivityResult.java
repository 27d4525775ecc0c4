package signin;

import U2.m_2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import k3.I_2;

import app.compose.util.b6;

/** A sign-in result: a version code, a status code ([statusCode] 0 means success) and the result [data] intent. */
public final class SignInActivityResult extends X2.a_2 implements m_2 {

	public static final Parcelable.Creator<SignInActivityResult> CREATOR = new I_2(5);

	public final int versionCode;
	public final int statusCode;
	public final Intent data;

	public SignInActivityResult(final int versionCode, final int statusCode, final Intent data) {
		this.versionCode = versionCode;
		this.statusCode = statusCode;
		this.data = data;
	}

	@Override
	public final Status a() {
		// Only statusCode 0 maps to Status.S. Every other value, negative ones included, maps to
		// Status.W.
		final Status result = this.statusCode == 0 ? Status.S : Status.W;
		return result;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// b6.i must receive the value b6.h returned here. Fields 1 to 3 are written between the
		// two calls, in id order.
		int headerStart = b6.h(out, 20293);
		b6.j(out, 1, 4);
		out.writeInt(this.versionCode);
		b6.j(out, 2, 4);
		out.writeInt(this.statusCode);
		b6.c(out, 3, this.data, flags);
		b6.i(out, headerStart);
	}

}
