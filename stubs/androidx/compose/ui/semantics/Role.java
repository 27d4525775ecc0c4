// Stand-in for Compose UI's semantics Role: value, and describe(value) its name.
package androidx.compose.ui.semantics;

/**
 * Unlike Compose's Role, this stub has no Button, Checkbox or similar constants.
 */
public final class Role {
    public final int value;

    public Role(int value) {
        this.value = value;
    }

    public static String describe(int value) {
        switch (value) {
            case 0:
                return "Button";
            case 1:
                return "Checkbox";
            case 2:
                return "Switch";
            case 3:
                return "RadioButton";
            case 4:
                return "Tab";
            case 5:
                return "Image";
            case 6:
                return "DropdownList";
            default:
                return "Unknown";
        }
    }
}
