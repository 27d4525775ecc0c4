// Stand-in for Play services' GmsClientSupervisor connection (W2.E_2); compile-only (ConnectionTracker copy).
package W2;

public abstract class E_2 implements android.content.ServiceConnection {
}
