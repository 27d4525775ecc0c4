/*
 * Wraps an activity's Window.Callback so that touch and back-key input are logged as bug-report
 * steps and a multi-finger hold can call BugReporter.onShake, while each callback still reaches
 * the wrapped delegate. dispatchTouchEvent hands each touch to recordTouch when
 * BugReporter.canReport() allows. recordTouch classifies single-finger gestures on release into
 * steps for BugReporter.recordStep and feeds moves with three or more fingers to a
 * StillnessFilter. When that filter's stableAverage returns points, cancelAndReport sends the
 * delegate a cancel, calls onShake and sets swallowTouches, so the rest of that gesture is
 * consumed up to its up or cancel.
 */
package app.telemetry;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.FootstepDetector;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import app.util.HashCombiner;

public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * Held weakly so the wrapper does not keep a finished activity alive; each use checks for null
     * and skips its work when the activity is gone.
     */
    public final WeakReference<Activity> activity;
    public final Window.Callback delegate;
    /**
     * Bound to the main looper; it only ever schedules or removes holdCheck.
     */
    public final Handler handler;
    /**
     * Posted 730 ms after an accepted extra finger goes down and removed on release, cancel, a
     * lifted finger, a rejected move or a report, so at most one is ever pending.
     */
    public final FootstepDetector holdCheck;
    public final StillnessFilter pointerTracker;
    /**
     * A copy, made with MotionEvent.obtain, of the last event the pointer tracker accepted. The
     * wrapper owns it, recycling it before each replacement and in cancelAndReport, and builds the
     * cancel sent to the delegate from it.
     */
    public MotionEvent pendingEvent;
    /**
     * The view under the finger at ACTION_DOWN, possibly null; it is kept until a gesture is
     * recorded on ACTION_UP, which then clears it.
     */
    public BugTarget target;
    public final TapTracker tapTracker;
    /**
     * True from a report until that gesture's ACTION_UP or ACTION_CANCEL; while set, recordTouch
     * ignores events and dispatchTouchEvent consumes them without forwarding.
     */
    public boolean swallowTouches;

    public WindowCallbackWrapper(Window.Callback callback, Activity activity) {
        this.delegate = callback;
        this.activity = new WeakReference<>(activity);
        // The filter's threshold is 30 dp converted to pixels; at density 2.0 that is 60 px.
        this.pointerTracker = new StillnessFilter(30.0f * activity.getResources().getDisplayMetrics().density);
        // Movement tolerance is 1.5 times the platform's scaled touch slop, e.g. 24 px when that
        // slop is 16 px; the long-press time is the platform default.
        this.tapTracker = new TapTracker(ViewConfiguration.get(activity).getScaledTouchSlop() * 1.5f, (long) ViewConfiguration.getLongPressTimeout());
        this.handler = new Handler(Looper.getMainLooper());
        this.holdCheck = new FootstepDetector(3, this);
    }

    /**
     * Flattens the event's pointers into x,y pairs in pointer index order. Example: three pointers
     * with ACTION_POINTER_UP at index 1 give [x0, y0, x2, y2]; with any other action every pointer
     * is included.
     */
    public static float[] pointerCoords(MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        // A pointer that is going up is left out.
        int actionIndex = motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? motionEvent.getActionIndex() : -1;
        ArrayList coordList = new ArrayList(pointerCount * 2);
        for (int i = 0; i < pointerCount; i++) {
            if (i != actionIndex) {
                coordList.add(Float.valueOf(motionEvent.getX(i)));
                coordList.add(Float.valueOf(motionEvent.getY(i)));
            }
        }
        float[] coords = new float[coordList.size()];
        Iterator it = coordList.iterator();
        int index = 0;
        while (it.hasNext()) {
            coords[index] = ((Number) it.next()).floatValue();
            index++;
        }
        return coords;
    }

    /**
     * Ends the current multi-finger gesture and passes points to BugReporter.onShake. The delegate
     * first gets an ACTION_CANCEL built from pendingEvent, so views that saw the fingers go down
     * end their handling of them; anything it throws is ignored so the report still happens. If
     * the activity is gone, only holdCheck is removed.
     */
    public final void cancelAndReport(float[] points) {
        this.handler.removeCallbacks(this.holdCheck);
        Activity currentActivity = this.activity.get();
        if (currentActivity != null) {
            MotionEvent motionEvent = this.pendingEvent;
            if (motionEvent != null) {
                MotionEvent cancel = MotionEvent.obtain(motionEvent);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                try {
                    this.delegate.dispatchTouchEvent(cancel);
                } catch (Throwable unused) {
                }
                cancel.recycle();
            }
            MotionEvent previousEvent = this.pendingEvent;
            if (previousEvent != null) {
                previousEvent.recycle();
            }
            this.pendingEvent = null;
            // Set before onShake so the remaining events of this gesture, including its up, never
            // reach the app.
            this.swallowTouches = true;
            this.tapTracker.downTime = -1;
            BugReporter.onShake(currentActivity, points);
        }
    }

    /**
     * Called by dispatchTouchEvent before the event is forwarded. Does nothing while
     * swallowTouches is set, so events after a report are neither classified nor tracked.
     */
    public final void recordTouch(MotionEvent motionEvent) {
        if (!this.swallowTouches) {
            long eventTime = motionEvent.getEventTime();
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // A new gesture starts: the pointer tracker and all tap state are reset and the
                // down point is stored.
                this.pointerTracker.reset();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                TapTracker tracker = this.tapTracker;
                tracker.downTime = eventTime;
                tracker.downX = x;
                tracker.downY = y;
                tracker.moved = false;
                tracker.multiTouch = false;
                BugTarget downTarget = null;
                Activity currentActivity = this.activity.get();
                if (currentActivity != null) {
                    Window window = currentActivity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            try {
                                float touchX = motionEvent.getX();
                                float touchY = motionEvent.getY();
                                Ref.ObjectRef touchedView = new Ref.ObjectRef();
                                Ref.ObjectRef preferredView = new Ref.ObjectRef();
                                Ref.ObjectRef nodeTarget = new Ref.ObjectRef();
                                // findTargetAt may fill three refs; a ready BugTarget wins, then
                                // the preferred view, then the plain touched view, each view
                                // turned into a target with describeView. Any error leaves the
                                // target null rather than disturbing touch delivery.
                                ViewInspector.findTargetAt(touchX, touchY, touchedView, preferredView, nodeTarget, decorView);
                                downTarget = (BugTarget) nodeTarget.element;
                                if (downTarget == null) {
                                    View view = (View) preferredView.element;
                                    if (view == null) {
                                        view = (View) touchedView.element;
                                    }
                                    if (view != null) {
                                        downTarget = ViewInspector.describeView(view);
                                    }
                                }
                            } catch (Throwable unused) {
                                downTarget = null;
                            }
                        }
                    }
                }
                this.target = downTarget;
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                this.pointerTracker.reset();
                this.handler.removeCallbacks(this.holdCheck);
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                TapTracker tracker = this.tapTracker;
                GestureResult gesture;
                // downTime is -1 when no down was seen or when a cancel or report cleared it; then
                // nothing is recorded.
                if (tracker.downTime < 0) {
                    gesture = null;
                } else {
                    // The up point counts toward movement too, so a finger that slid only in its
                    // last event still gives a swipe.
                    tracker.checkMove(x, y);
                    long duration = eventTime - tracker.downTime;
                    // Checks run in order: any second finger means nothing is recorded, then
                    // movement beyond slop means a swipe, then holding for at least the long-press
                    // timeout means a long press, else a tap.
                    if (tracker.multiTouch) {
                        gesture = null;
                    } else if (tracker.moved) {
                        float dx = x - tracker.downX;
                        float dy = y - tracker.downY;
                        // The larger axis wins and a tie goes to the horizontal one. Example: dx =
                        // -40, dy = 30 gives left; dx = 20, dy = -20 gives right.
                        String direction = Math.abs(dx) >= Math.abs(dy) ? dx > 0.0f ? "right" : "left" : dy > 0.0f ? "down" : "up";
                        gesture = new GestureResult(GestureKind.SWIPE, tracker.downX, tracker.downY, direction, duration);
                    } else if (duration >= tracker.longPressTimeout) {
                        gesture = new GestureResult(GestureKind.LONG, tracker.downX, tracker.downY, null, duration);
                    } else {
                        gesture = new GestureResult(GestureKind.TAP, tracker.downX, tracker.downY, null, duration);
                    }
                    tracker.downTime = -1;
                }
                if (gesture == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                int ordinal = gesture.kind.ordinal();
                SeverityMapper severityMapper = SeverityMapper.INSTANCE;
                // Steps are chosen by GestureKind ordinal: 0 and 1 both pass the down target to
                // buildEvent, with false and true respectively, and 2 builds a swipe step from the
                // direction and the view at the swipe's start.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            BugTarget bugTarget = null;
                            Activity swipeActivity = this.activity.get();
                            if (swipeActivity != null) {
                                Window swipeWindow = swipeActivity.getWindow();
                                if (swipeWindow != null) {
                                    View swipeDecorView = swipeWindow.getDecorView();
                                    if (swipeDecorView != null) {
                                        try {
                                            float startX = gesture.pointX;
                                            float startY = gesture.pointY;
                                            Ref.ObjectRef viewRef = new Ref.ObjectRef();
                                            Ref.ObjectRef targetRef = new Ref.ObjectRef();
                                            // The lookup starts from the down point, not the up
                                            // point, and prefers a ready BugTarget over describing
                                            // the found view.
                                            SeverityMapper.findScrollContainer(startX, startY, viewRef, targetRef, swipeDecorView);
                                            bugTarget = (BugTarget) targetRef.element;
                                            if (bugTarget == null) {
                                                View swipedView = (View) viewRef.element;
                                                if (swipedView != null) {
                                                    bugTarget = ViewInspector.describeView(swipedView);
                                                }
                                            }
                                        } catch (Throwable unused2) {
                                            bugTarget = null;
                                        }
                                    }
                                }
                            }
                            String direction = gesture.dir;
                            if (direction == null) {
                                direction = "?";
                            }
                            String where;
                            if (bugTarget != null) {
                                // Only a "list" role is shown; otherwise the target's name is used.
                                String label = bugTarget.role;
                                if (label == null || !label.equals("list")) {
                                    label = bugTarget.name;
                                }
                                String resolveId = bugTarget.resolveId();
                                String suffix;
                                if (resolveId == null || (suffix = (" [" + resolveId + "]")) == null) {
                                    suffix = "";
                                }
                                where = "in " + label + suffix;
                            } else {
                                where = null;
                            }
                            // A null location is dropped and the rest joined with spaces, then cut
                            // to 200 by PiiScrubber.truncate. Example: direction up over a list
                            // target with resolveId feed gives swipe up in list [feed]; with no
                            // target, just swipe up.
                            String step = PiiScrubber.truncate(200, CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{"swipe ".concat(direction), where}), " ", "", "", -1, "...", null));
                            BugReporter.recordStep(new BugStep(currentTimeMillis, "swipe", step, step), false);
                        }
                    } else {
                        BugReporter.recordStep(severityMapper.buildEvent(currentTimeMillis, this.target, true), true);
                    }
                } else {
                    BugReporter.recordStep(severityMapper.buildEvent(currentTimeMillis, this.target, false), true);
                }
                // Cleared only after a recorded gesture; an up that records nothing returns above
                // and leaves target for the next down to overwrite.
                this.target = null;
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                this.tapTracker.checkMove(motionEvent.getX(), motionEvent.getY());
                // The pointer tracker is fed only with three or more pointers, or while its
                // lastTime is non-negative from earlier tracking.
                if (motionEvent.getPointerCount() >= 3 || this.pointerTracker.lastTime >= 0) {
                    // An accepted sample keeps a copy of this event for the later cancel; a
                    // rejected one removes the pending holdCheck.
                    if (this.pointerTracker.track(pointerCoords(motionEvent), eventTime)) {
                        MotionEvent previousEvent = this.pendingEvent;
                        if (previousEvent != null) {
                            previousEvent.recycle();
                        }
                        this.pendingEvent = MotionEvent.obtain(motionEvent);
                    } else {
                        this.handler.removeCallbacks(this.holdCheck);
                    }
                    // Checked after every fed move, accepted or not; a non-null average ends the
                    // gesture through cancelAndReport.
                    float[] stableAverage = this.pointerTracker.stableAverage(eventTime);
                    if (stableAverage != null) {
                        cancelAndReport(stableAverage);
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture records nothing: tap state is cleared so a later up without
                // a new down is ignored.
                this.pointerTracker.reset();
                this.tapTracker.downTime = -1;
                this.handler.removeCallbacks(this.holdCheck);
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // Marks the gesture as multi-finger so its final up records no tap, long press or
                // swipe.
                this.tapTracker.multiTouch = true;
                if (this.pointerTracker.track(pointerCoords(motionEvent), eventTime)) {
                    MotionEvent previousEvent = this.pendingEvent;
                    if (previousEvent != null) {
                        previousEvent.recycle();
                    }
                    this.pendingEvent = MotionEvent.obtain(motionEvent);
                    this.handler.removeCallbacks(this.holdCheck);
                    // Any earlier holdCheck is removed first, so only the latest accepted
                    // pointer-down schedules one.
                    this.handler.postDelayed(this.holdCheck, 730);
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                this.pointerTracker.reset();
                this.handler.removeCallbacks(this.holdCheck);
            }
        }
    }

    /**
     * This and the other callbacks without their own comment pass straight to the delegate and
     * return its result.
     */
    @Override // android.view.Window.Callback
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only a completed, uncancelled release of BACK is logged, once per press; the event is
        // forwarded either way.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
            BugReporter.recordStep(new BugStep(System.currentTimeMillis(), "key", "key ".concat("BACK"), "key ".concat("BACK")), true);
        }
        return this.delegate.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override // android.view.Window.Callback
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Window.Callback callback = this.delegate;
        // A null event is forwarded without recording or swallowing.
        if (motionEvent == null) {
            return callback.dispatchTouchEvent(motionEvent);
        }
        if (BugReporter.canReport()) {
            // Errors in recording are dropped so they never stop the event from reaching the app.
            try {
                recordTouch(motionEvent);
            } catch (Throwable unused) {
            }
        }
        if (!this.swallowTouches) {
            return callback.dispatchTouchEvent(motionEvent);
        }
        int actionMasked = motionEvent.getActionMasked();
        // The consumed up or cancel that ends the gesture clears the flag, so the next gesture is
        // delivered normally.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            this.swallowTouches = false;
        }
        return true;
    }

    @Override // android.view.Window.Callback
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public void onActionModeFinished(ActionMode actionMode) {
        this.delegate.onActionModeFinished(actionMode);
    }

    @Override // android.view.Window.Callback
    public void onActionModeStarted(ActionMode actionMode) {
        this.delegate.onActionModeStarted(actionMode);
    }

    @Override // android.view.Window.Callback
    public void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    @Override // android.view.Window.Callback
    public void onContentChanged() {
        this.delegate.onContentChanged();
    }

    @Override // android.view.Window.Callback
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public View onCreatePanelView(int featureId) {
        return this.delegate.onCreatePanelView(featureId);
    }

    @Override // android.view.Window.Callback
    public void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override // android.view.Window.Callback
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return this.delegate.onMenuItemSelected(featureId, menuItem);
    }

    @Override // android.view.Window.Callback
    public boolean onMenuOpened(int featureId, Menu menu) {
        return this.delegate.onMenuOpened(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public void onPanelClosed(int featureId, Menu menu) {
        this.delegate.onPanelClosed(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Window.Callback gained this method in API 26, so the call is made only there.
        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate.onPointerCaptureChanged(hasCapture);
        }
    }

    @Override // android.view.Window.Callback
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.delegate.onPreparePanel(featureId, view, menu);
    }

    @Override // android.view.Window.Callback
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        this.delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override // android.view.Window.Callback
    public boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override // android.view.Window.Callback
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override // android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        this.delegate.onWindowFocusChanged(hasFocus);
    }

    @Override // android.view.Window.Callback
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.delegate.onWindowStartingActionMode(callback, type);
    }

    @Override // android.view.Window.Callback
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }
}
