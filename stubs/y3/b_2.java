// Stand-in for a CameraX state observable holder: a its live data; compile-only (TaskRunner's library branches).
package y3;

public class b_2 {
    public androidx.lifecycle.MutableLiveData a = new androidx.lifecycle.MutableLiveData();
}
