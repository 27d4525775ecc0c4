package signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.SignInCoordinator;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.SignInResponseTask;
import com.google.android.gms.internal.base.BinderStub;
import com.google.android.gms.signin.internal.ISignInCallbacks;

/**
 * Dispatches incoming transactions by code. Codes 3, 4, 6, 7 and 9 read their arguments and drop
 * them, and only 8 acts. Any other code returns false without writing a reply.
 */
public abstract class SignInServiceStub extends BinderStub implements ISignInCallbacks {

	public SignInServiceStub(final int id, final String descriptor) {
		super(id, descriptor);
	}

	@Override
	public final boolean dispatchTransaction(final int code, final Parcel in, final Parcel out) {
		switch (code) {
			case 3: {
				// Reads within a case must follow the order the sender wrote them, since a parcel
				// is read sequentially.
				final ConnectionResult record = (ConnectionResult) m3.a_2.createParcelable(in, ConnectionResult.CREATOR);
				final SignInActivityResult result = (SignInActivityResult) m3.a_2.createParcelable(in, SignInActivityResult.CREATOR);
				m3.a_2.ensureAtEnd(in);
				break;
			}
			case 4: {
				final Status status = (Status) m3.a_2.createParcelable(in, Status.CREATOR);
				m3.a_2.ensureAtEnd(in);
				break;
			}
			case 6: {
				final Status status = (Status) m3.a_2.createParcelable(in, Status.CREATOR);
				m3.a_2.ensureAtEnd(in);
				break;
			}
			case 7: {
				final Status status = (Status) m3.a_2.createParcelable(in, Status.CREATOR);
				final GoogleSignInAccount account = (GoogleSignInAccount) m3.a_2.createParcelable(in, GoogleSignInAccount.CREATOR);
				m3.a_2.ensureAtEnd(in);
				break;
			}
			case 8: {
				final ResolveResponse resolveResponse = (ResolveResponse) m3.a_2.createParcelable(in, ResolveResponse.CREATOR);
				m3.a_2.ensureAtEnd(in);
				// Handle the response on the coordinator's handler.
				final SignInCoordinator coordinator = (SignInCoordinator) this;
				final SignInResponseTask callback = new SignInResponseTask(9, coordinator, resolveResponse, false);
				coordinator.handler.post(callback);
				break;
			}
			case 9: {
				final AccountListResult accounts = (AccountListResult) m3.a_2.createParcelable(in, AccountListResult.CREATOR);
				m3.a_2.ensureAtEnd(in);
				break;
			}
			default:
				return false;
		}
		out.writeNoException();
		return true;
	}

}
