package signin;

import V2.y_2;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Dispatches incoming transactions by code. Codes 3, 4, 6, 7 and 9 read their arguments and drop
 * them, and only 8 acts. Any other code returns false without writing a reply.
 */
public abstract class SignInServiceStub extends l3.g_2 implements SignInCallbacks {

	public SignInServiceStub(final int id, final String descriptor) {
		super(id, descriptor);
	}

	@Override
	public final boolean h(final int code, final Parcel in, final Parcel out) {
		switch (code) {
			case 3: {
				// Reads within a case must follow the order the sender wrote them, since a parcel
				// is read sequentially.
				final T2.a_2 record = (T2.a_2) m3.a_2.a(in, T2.a_2.CREATOR);
				final SignInActivityResult result = (SignInActivityResult) m3.a_2.a(in, SignInActivityResult.CREATOR);
				m3.a_2.b(in);
				break;
			}
			case 4: {
				final Status status = (Status) m3.a_2.a(in, Status.CREATOR);
				m3.a_2.b(in);
				break;
			}
			case 6: {
				final Status status = (Status) m3.a_2.a(in, Status.CREATOR);
				m3.a_2.b(in);
				break;
			}
			case 7: {
				final Status status = (Status) m3.a_2.a(in, Status.CREATOR);
				final GoogleSignInAccount account = (GoogleSignInAccount) m3.a_2.a(in, GoogleSignInAccount.CREATOR);
				m3.a_2.b(in);
				break;
			}
			case 8: {
				final ResolveResponse resolveResponse = (ResolveResponse) m3.a_2.a(in, ResolveResponse.CREATOR);
				m3.a_2.b(in);
				// Handle the response on the connection's handler.
				final y_2 connection = (y_2) this;
				final C.f callback = new C.f(9, connection, resolveResponse, false);
				connection.c.post(callback);
				break;
			}
			case 9: {
				final AccountListResult accounts = (AccountListResult) m3.a_2.a(in, AccountListResult.CREATOR);
				m3.a_2.b(in);
				break;
			}
			default:
				return false;
		}
		out.writeNoException();
		return true;
	}

}
