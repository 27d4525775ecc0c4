/*
 * Binder callback stub that decodes incoming sign-in callback transactions by code. Each known
 * code reads its safe-parcel arguments from in in a fixed order, calls ensureAtEnd, and then
 * shares the no-exception reply at the end. Code 8 also posts a SignInResponseTask carrying the
 * ResolveResponse to the coordinator's handler.
 */
package signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.SignInCoordinator;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.SignInResponseTask;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.base.BinderStub;
import com.google.android.gms.signin.internal.ISignInCallbacks;

public abstract class SignInServiceStub extends BinderStub implements ISignInCallbacks {

	public SignInServiceStub(final int id, final String descriptor) {
		super(id, descriptor);
	}

	@Override
	public final boolean dispatchTransaction(final int code, final Parcel in, final Parcel out) {
		// Arguments must be read in the order the sender wrote them; for code 3 the
		// ConnectionResult comes before the SignInActivityResult.
		switch (code) {
			case 3: {
				final ConnectionResult record = (ConnectionResult) SafeParcelReader.createParcelable(in, ConnectionResult.CREATOR);
				final SignInActivityResult result = (SignInActivityResult) SafeParcelReader.createParcelable(in, SignInActivityResult.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				break;
			}
			case 4: {
				final Status status = (Status) SafeParcelReader.createParcelable(in, Status.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				break;
			}
			case 6: {
				final Status status = (Status) SafeParcelReader.createParcelable(in, Status.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				break;
			}
			case 7: {
				final Status status = (Status) SafeParcelReader.createParcelable(in, Status.CREATOR);
				final GoogleSignInAccount account = (GoogleSignInAccount) SafeParcelReader.createParcelable(in, GoogleSignInAccount.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				break;
			}
			case 8: {
				final ResolveResponse resolveResponse = (ResolveResponse) SafeParcelReader.createParcelable(in, ResolveResponse.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				// Handle the response on the coordinator's handler.
				final SignInCoordinator coordinator = (SignInCoordinator) this;
				final SignInResponseTask callback = new SignInResponseTask(9, coordinator, resolveResponse, false);
				// The task runs later on the handler's thread, after dispatchTransaction has
				// already written its reply and returned true.
				coordinator.handler.post(callback);
				break;
			}
			case 9: {
				final AccountListResult accounts = (AccountListResult) SafeParcelReader.createParcelable(in, AccountListResult.CREATOR);
				SafeParcelReader.ensureAtEnd(in);
				break;
			}
			default:
				// Codes other than 3, 4, 6, 7, 8 and 9 return false without writing anything to
				// out.
				return false;
		}
		// Reached by every handled code after its break, so each gets the same empty success
		// reply.
		out.writeNoException();
		return true;
	}

}
