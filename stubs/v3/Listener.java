// Part of the Play services Tasks stand-in: something that runs when a task completes.
package v3;

public interface Listener {
    void a(i_2 task);
}
