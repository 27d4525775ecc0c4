package com.lanmevia.customerdisplay;

import A1.o0_2;
import A1.p0_2;
import A1.r0_2;

import K.d_2;

import Q0.n0_2;

import S2.j_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.V_2;

import app.device.DeviceServiceStarter;
import app.display.ui.AppContent;
import app.bridge.pairing.PairingViewModel;

import b.l_2;
import b.m_2;

import c.c_2;

import kotlin.jvm.internal.Reflection;

import p3.t_2;

import app.compose.util.C6;
import app.compose.util.W_2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class MainActivity extends m_2 {
    // kClass, viewModelStoreFn, factoryFn, creationExtrasFn
    public final d_2 viewModel;

    public static final PairingViewModel getViewModel(MainActivity activity) {
        return (PairingViewModel) activity.viewModel.getValue();
    }

    public MainActivity() {
        this.viewModel = new d_2(Reflection.getOrCreateKotlinClass(PairingViewModel.class), new l_2(this, 5), new l_2(this, 4), new l_2(this, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        t_2.a(this.getWindow(), false);

        AppContent content = new AppContent(this, 1);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(-1038143587, content, true);
        ViewGroup.LayoutParams layoutParams = c_2.a;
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
            if (V_2.f(decorView) == null) {
                V_2.k(decorView, this);
            }

            if (V_2.g(decorView) == null) {
                V_2.l(decorView, this);
            }

            if (C6.a(decorView) == null) {
                C6.b(decorView, this);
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
            W_2 insetsController;
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            j_2 keyboardHelper = new j_2(decorView);
            // API 30+, API 26 to 29, and older levels each get their own controller class over the
            // same window.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 30) {
                insetsController = new r0_2(window, keyboardHelper);
            } else if (sdk >= 26) {
                insetsController = new p0_2(window, keyboardHelper);
            } else {
                insetsController = new o0_2(window, keyboardHelper);
            }

            insetsController.a();
            insetsController.b();
        }
    }
}
