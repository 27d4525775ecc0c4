/*
 * Parcelable result carrying account names and a session token. getStatus reports success when the
 * token is non-null, and writeToParcel writes the accounts as field 1 and the token as field 2
 * inside one object header.
 */
package signin;

import com.google.android.gms.common.api.Result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A list of account names and a session token; the result is successful when the token is present. */
public final class AccountListResult extends AbstractSafeParcelable implements Result {

	public static final Parcelable.Creator<AccountListResult> CREATOR = new SafeParcelableCreator(6);

	public final List accounts;
	public final String sessionToken;

	public AccountListResult(final ArrayList accounts, final String sessionToken) {
		this.accounts = accounts;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Status getStatus() {
		// A token of any content, empty included, counts as success; only null yields
		// RESULT_INTERNAL_ERROR.
		final Status result = this.sessionToken != null ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR;
		return result;
	}

	/** {@code Parcelable.writeToParcel} */
	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
		final List accounts = this.accounts;
		// When accounts is null no field 1 header or list is written, so a reader finds the field
		// absent rather than an empty list.
		if (accounts != null) {
			final int listEnd = SafeParcelWriter.beginObjectHeader(out, 1);
			out.writeStringList(accounts);
			SafeParcelWriter.finishObjectHeader(out, listEnd);
		}
		SafeParcelWriter.writeString(out, 2, this.sessionToken);
		SafeParcelWriter.finishObjectHeader(out, headerStart);
	}

}
