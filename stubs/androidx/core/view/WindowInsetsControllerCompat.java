// Stand-in for androidx.core's WindowInsetsControllerCompat: its Impl and the Impl20, Impl26 and Impl30 that
// the API levels pick, each over the platform window. hideSystemBars hides the system bars,
// showTransientBarsBySwipe lets a swipe show them for a while.
package androidx.core.view;

public final class WindowInsetsControllerCompat {
    private WindowInsetsControllerCompat() {
    }

    public abstract static class Impl {
        public abstract void hideSystemBars();

        public abstract void showTransientBarsBySwipe();
    }

    /** The implementation over the platform window's insets controller, shared by the three levels. */
    abstract static class WindowImpl extends Impl {
        private final android.view.Window window;

        WindowImpl(android.view.Window window) {
            this.window = window;
        }

        @Override
        public void hideSystemBars() {
            window.getInsetsController().hide(android.view.WindowInsets.Type.systemBars());
        }

        @Override
        public void showTransientBarsBySwipe() {
            window.getInsetsController().setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static final class Impl20 extends WindowImpl {
        public Impl20(android.view.Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window);
        }
    }

    public static final class Impl26 extends WindowImpl {
        public Impl26(android.view.Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window);
        }
    }

    public static final class Impl30 extends WindowImpl {
        public Impl30(android.view.Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window);
        }
    }
}
