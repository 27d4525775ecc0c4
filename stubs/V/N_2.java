// Stand-in for Jetpack Compose runtime's change-list OperationArgContainer: e(i) is getObject, the i-th object
// argument. It keeps these names: the change-list operations copied from the runtime
// (androidx.compose.runtime.changelist) call them.
package V;

public class N_2 {
    public final Object[] objects;

    public N_2(Object[] objects) {
        this.objects = objects;
    }

    public Object e(int index) {
        return objects[index];
    }
}
