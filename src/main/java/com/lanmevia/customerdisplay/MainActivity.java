package com.lanmevia.customerdisplay;

import androidx.core.view.WindowInsetsControllerCompat.Impl20;
import androidx.core.view.WindowInsetsControllerCompat.Impl26;
import androidx.core.view.WindowInsetsControllerCompat.Impl30;

import androidx.lifecycle.ViewModelLazy;

import Q0.n0_2;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import app.device.DeviceServiceStarter;
import app.display.ui.AppContent;
import app.bridge.pairing.PairingViewModel;

import androidx.activity.ViewModelProducer;
import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.internal.Reflection;

import androidx.core.view.WindowCompat;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.core.view.WindowInsetsControllerCompat.Impl;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class MainActivity extends ComponentActivity {
    // kClass, viewModelStoreFn, factoryFn, creationExtrasFn
    public final ViewModelLazy viewModel;

    public static final PairingViewModel getViewModel(MainActivity activity) {
        return (PairingViewModel) activity.viewModel.getValue();
    }

    public MainActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PairingViewModel.class), new ViewModelProducer(this, 5), new ViewModelProducer(this, 4), new ViewModelProducer(this, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);

        AppContent content = new AppContent(this, 1);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(-1038143587, content, true);
        ViewGroup.LayoutParams layoutParams = ComponentActivityKt.DefaultActivityContentLayoutParams;
        View contentRoot = this.getWindow().getDecorView().findViewById(android.R.id.content);
        // The content root is cast to ViewGroup. An n0_2 already present as its first child is
        // reused instead of adding a second one.
        View firstChild = ((ViewGroup) contentRoot).getChildAt(0);
        n0_2 existing = firstChild instanceof n0_2 ? (n0_2) firstChild : null;
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(composable);
        } else {
            n0_2 composeView = new n0_2(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View decorView = this.getWindow().getDecorView();
            // Each owner lookup that returns null is filled with this activity. Owners already set
            // on the decor view are left as they are.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }

            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }

            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }

            this.setContentView(composeView, layoutParams);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the starter is called
        // repeatedly over the activity's life.
        DeviceServiceStarter.start(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Nothing is done when focus is lost.
        if (hasFocus) {
            // Applied again each time the window regains focus.
            Impl insetsController;
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            SoftwareKeyboardControllerCompat keyboardHelper = new SoftwareKeyboardControllerCompat(decorView);
            // API 30+, API 26 to 29, and older levels each get their own controller class over the
            // same window.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 30) {
                insetsController = new Impl30(window, keyboardHelper);
            } else if (sdk >= 26) {
                insetsController = new Impl26(window, keyboardHelper);
            } else {
                insetsController = new Impl20(window, keyboardHelper);
            }

            insetsController.hideSystemBars();
            insetsController.showTransientBarsBySwipe();
        }
    }
}
