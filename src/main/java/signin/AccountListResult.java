package signin;

import U2.m_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import k3.I_2;

import app.compose.util.b6;

/** A list of account names and a session token; the result is successful when the token is present. */
public final class AccountListResult extends X2.a_2 implements m_2 {

	public static final Parcelable.Creator<AccountListResult> CREATOR = new I_2(6);

	public final List accounts;
	public final String sessionToken;

	public AccountListResult(final ArrayList accounts, final String sessionToken) {
		this.accounts = accounts;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Status a() {
		// Success depends only on sessionToken being non-null, so an empty or null accounts list
		// still succeeds.
		final Status result = this.sessionToken != null ? Status.S : Status.W;
		return result;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		int headerStart = b6.h(out, 20293);
		final List accounts = this.accounts;
		// A null list leaves out field 1 entirely rather than writing it as empty.
		if (accounts != null) {
			final int listEnd = b6.h(out, 1);
			out.writeStringList(accounts);
			b6.i(out, listEnd);
		}
		b6.d(out, 2, this.sessionToken);
		b6.i(out, headerStart);
	}

}
