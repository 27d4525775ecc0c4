// Stand-in for Play services' Result (U2.m_2): a() is getStatus.
package U2;

public interface m_2 {
    com.google.android.gms.common.api.Status a();
}
