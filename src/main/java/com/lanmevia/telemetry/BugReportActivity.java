/*
 * Builds a bug-or-idea report form in code. The form is seeded from the report BugReporter has
 * left pending: its target, screenshot, collected logs and recorded steps. onCreate lays every
 * view into one vertical LinearLayout inside a ScrollView and keeps the inputs and checkboxes in
 * fields for the click listeners. Cancel and send go to BugReportClickListener with modes 0 and 1.
 * The session id comes straight from Telemetry.currentUserId when known, or else from a daemon
 * SessionLoader thread; showSession stores it in the volatile sessionId and opens the sessionReady
 * latch. onDestroy drops the pending report unless submitted was set.
 */
package com.lanmevia.telemetry;

import app.telemetry.BugReport;
import app.telemetry.BugTarget;
import app.telemetry.ClickHandler;
import app.telemetry.AlphaToggleListener;
import app.telemetry.BugReportClickListener;
import app.telemetry.InsetsPaddingListener;
import app.telemetry.LogBuffer;
import app.telemetry.RouteNormalizer;
import app.telemetry.ShakeToggleListener;
import app.telemetry.Telemetry;
import app.telemetry.BugReporter;
import app.telemetry.ViewInspector;

import app.tasks.SessionLoader;

import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class BugReportActivity extends Activity {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where the
     * views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Count of one: the first showSession call opens it, and later calls leave it at zero, so a
     * waiter is released once the lookup ends, whether or not it found an id.
     */
    public final CountDownLatch sessionReady = new CountDownLatch(1);
    /**
     * Null when no report is pending; every read of its fields in onCreate checks for that first.
     */
    public BugReport report;
    public BugTarget target;
    public EditText text, contact;
    public RadioButton idea;
    public CheckBox shot, logs, steps, location;
    public TextView scView;
    public Button send;
    /**
     * Written by showSession, possibly off the UI thread, hence volatile; it is null after a
     * failed lookup.
     */
    public volatile String sessionId;
    /**
     * If this is still false when the activity finishes, onDestroy discards the pending report.
     */
    public boolean submitted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; the layout below branches on which parts of the report exist.
        report = BugReporter.pending;
        target = report != null ? report.target : null;

        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(12), dp(16), dp(16));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; with fillViewport the column stretches to
        // at least the visible height.
        scroll.addView(root, new android.view.ViewGroup.LayoutParams(-1, -2));

        TextView title = new TextView(this);
        title.setText(R.string.telemetry_send_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
        title.setPadding(0,0,0, dp(8));
        root.addView(title);

        // Тип обращения: ошибка или идея — два равноправных выбора.
        RadioGroup kind = new RadioGroup(this);
        kind.setOrientation(LinearLayout.VERTICAL);
        // Ids are generated because RadioGroup.check selects a button by id.
        RadioButton bug = new RadioButton(this); bug.setId(View.generateViewId());
        bug.setText(R.string.telemetry_kind_bug);
        idea = new RadioButton(this); idea.setId(View.generateViewId());
        idea.setText(R.string.telemetry_kind_idea);
        kind.addView(bug); kind.addView(idea);
        // Bug starts selected, and only idea is kept in a field, so the kind is read as whether
        // idea is checked.
        kind.check(bug.getId());
        root.addView(kind);

        root.addView(hint(R.string.telemetry_describe_hint));
        text = new EditText(this);
        text.setHint(R.string.telemetry_text_hint);
        text.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        text.setMinLines(4); text.setMaxLines(10);
        text.setGravity(Gravity.TOP | Gravity.START);
        root.addView(text, new LinearLayout.LayoutParams(-1, -2));

        root.addView(hint(R.string.telemetry_contact_hint));
        contact = new EditText(this);
        contact.setHint(R.string.telemetry_contact);
        contact.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        contact.setMaxLines(1);
        root.addView(contact, new LinearLayout.LayoutParams(-1, -2));

        if (target != null) {
            // Где создано обращение: описание элемента и кнопка рядом.
            LinearLayout where = new LinearLayout(this);
            where.setOrientation(LinearLayout.HORIZONTAL);
            where.setGravity(Gravity.CENTER_VERTICAL);
            TextView whereText = new TextView(this);
            // Falls back to the class name when the target has no label.
            String elementName = target.label != null ? target.label : target.cls;
            String elementText = null; // a BugTarget keeps no view: its text is the label above
            String elementId = target.resolveId();
            // Null parts are dropped and the rest joined with single spaces, so a label Pay with
            // id pay_btn reads Pay [pay_btn], and a target with neither id nor label shows just
            // its class name.
            whereText.setText(getString(R.string.telemetry_bug_on,
                    CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                                    elementName,
                                    elementText != null ? "«" + elementText + "»" : null,
                                    elementId != null ? "[" + elementId + "]" : null}),
                            " ", "", "", -1, "...", null)));
            where.addView(whereText, new LinearLayout.LayoutParams(0, -2, 1));
            Button open = new Button(this, null, android.R.attr.borderlessButtonStyle);
            open.setText(R.string.telemetry_bug_open);
            open.setOnClickListener(new ClickHandler(this, where, 0));
            where.addView(open);
            where.setPadding(0, dp(8), 0, 0);
            root.addView(where, new LinearLayout.LayoutParams(-1, -2));
        }

        // Приложить скриншот; под галочкой — его превью.
        shot = new CheckBox(this);
        // Only a report carrying a screenshot file gets a checked box and preview; otherwise the
        // box is added unchecked and disabled, with its text giving the reason.
        if (report != null && report.screenshot != null) {
            shot.setText(R.string.telemetry_attach_screenshot);
            shot.setChecked(true);
            root.addView(shot);
            android.widget.ImageView preview = new android.widget.ImageView(this);
            preview.setAdjustViewBounds(true);
            preview.setMaxHeight(dp(220));
            preview.setScaleType(android.widget.ImageView.ScaleType.FIT_START);
            // A failed decode only leaves the preview empty; the rest of the form is still built.
            try {
                // inSampleSize 2 halves width and height, so a 1080x2400 screenshot decodes at
                // 540x1200, a quarter of the pixels.
                android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                opts.inSampleSize = 2; // preview, не полное разрешение
                Bitmap bmp = android.graphics.BitmapFactory.decodeFile(report.screenshot.getPath(), opts);
                preview.setImageBitmap(bmp);
            } catch (Throwable ignored) {}
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.leftMargin = dp(32);
            root.addView(preview, lp);
            shot.setOnCheckedChangeListener(new AlphaToggleListener(preview, 0));
        } else {
            // The blocked message wins when the report flags it; without a report the generic
            // unavailable text is shown.
            shot.setText(report != null && report.screenshotBlocked ? R.string.telemetry_screenshot_blocked
                    : R.string.telemetry_screenshot_unavailable);
            shot.setChecked(false);
            shot.setEnabled(false);
            root.addView(shot);
        }

        // Логи можно приложить, только если они уже собраны в отчёте.
        logs = new CheckBox(this);
        logs.setText(R.string.telemetry_attach_logs);
        // With no report or an empty log list the box is unchecked and disabled, so logs cannot be
        // asked for from here.
        boolean logsPreloaded = report != null && !report.logs.isEmpty();
        logs.setChecked(logsPreloaded);
        logs.setEnabled(logsPreloaded);
        root.addView(logs);

        // Шаги берутся из отчёта, а если их там нет — из общего журнала; показываются последние 30.
        List history = report != null ? report.steps : null;
        // The shared step log is copied while holding its lock, so writers synchronizing on it
        // cannot change the deque during the copy.
        if (history == null) {
            LogBuffer log = BugReporter.stepLog;
            synchronized (log) {
                history = CollectionsKt.toList((ArrayDeque) log.items);
            }
        }
        // With 45 recorded steps the label reads 30 and the list shows steps 16 to 45; with 12 it
        // shows all 12.
        List last = CollectionsKt.takeLast(history, 30);
        steps = new CheckBox(this);
        steps.setText(getString(R.string.telemetry_attach_steps, last.size()));
        steps.setChecked(true);
        root.addView(steps);
        // Список шагов изначально свёрнут.
        if (!last.isEmpty()) {
            TextView details = new TextView(this);
            details.setTypeface(android.graphics.Typeface.MONOSPACE);
            details.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Each step becomes one line via RouteNormalizer.formatStep; a limit of -1 means no
            // truncation.
            details.setText(CollectionsKt.joinToString(last, "\n", "", "", -1, "...", RouteNormalizer.formatStep));
            details.setVisibility(View.GONE);
            details.setPadding(dp(32), 0, 0, dp(4));
            details.setTextIsSelectable(true);
            TextView show = new TextView(this);
            show.setText(R.string.telemetry_show_details);
            show.setPadding(dp(32), dp(2), 0, dp(6));
            android.util.TypedValue tv = new android.util.TypedValue();
            // The accent colour is applied only when the theme resolves it; otherwise the default
            // text colour stays.
            if (getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true))
                show.setTextColor(tv.data);
            show.setOnClickListener(new ClickHandler(details, show, 1));
            root.addView(show);
            root.addView(details, new LinearLayout.LayoutParams(-1, -2));
            // Set only when there are steps, so with none the box has no listener.
            steps.setOnCheckedChangeListener(new AlphaToggleListener(details, 1));
        }

        location = new CheckBox(this);
        location.setText(R.string.telemetry_use_location);
        location.setChecked(true);
        root.addView(location);

        scView = new TextView(this);
        scView.setText(R.string.telemetry_session_loading);
        scView.setPadding(0, dp(10), 0, dp(4));
        root.addView(scView);

        // Переключатель настройки «shake».
        CheckBox shake = new CheckBox(this);
        shake.setText(R.string.telemetry_shake_setting);
        // Checked only while BugReporter is active and the shake preference is on, which counts as
        // on when unset.
        shake.setChecked(BugReporter.active
                && BugReporter.prefs.getBoolean("shake", true));
        shake.setOnCheckedChangeListener(new ShakeToggleListener());
        root.addView(shake);

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.END);
        actions.setPadding(0, dp(12), 0, 0);
        Button cancel = new Button(this, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(R.string.telemetry_cancel);
        cancel.setOnClickListener(new BugReportClickListener(this, 0));
        actions.addView(cancel);
        send = new Button(this);
        send.setText(R.string.telemetry_send);
        send.setOnClickListener(new BugReportClickListener(this, 1));
        actions.addView(send);
        root.addView(actions, new LinearLayout.LayoutParams(-1, -2));

        // Обработка системных отступов (insets).
        scroll.setOnApplyWindowInsetsListener(new InsetsPaddingListener());
        setContentView(scroll);
        // Focus goes to the description once the content view is set.
        text.requestFocus();

        // A known id is shown at once; otherwise the lookup runs on its own thread so the UI
        // thread does not wait.
        String sid = Telemetry.currentUserId();
        if (sid != null) {
            showSession(sid);
        } else {
            // Сессия ещё не известна — загружаем в фоновом потоке.
            Thread thread = new Thread(new SessionLoader(2, this));
            // Marked daemon so the lookup thread does not hold up process shutdown.
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Counts down before the finishing check, so a latch waiter is released even when the activity
     * is closing; it sets scView text, so it must run on the UI thread, and a null id shows the
     * failure text.
     */
    public final void showSession(String sessionId) {
        this.sessionId = sessionId; sessionReady.countDown();
        if (isFinishing()) return;
        scView.setText(sessionId != null
                ? getString(R.string.telemetry_session_ready, sessionId)
                : getString(R.string.telemetry_session_failed));
    }

    /**
     * Scales by display density and truncates to int: 16 dp at density 2.625 gives 42 px.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Bold section label with 10 dp above and 2 dp below, placed before each text input.
     */
    public final TextView hint(int resId) {
        TextView label = new TextView(this);
        label.setText(resId);
        label.setPadding(0, dp(10), 0, dp(2));
        label.setTypeface(label.getTypeface(), android.graphics.Typeface.BOLD);
        return label;
    }

    @Override
    public final void onDestroy() {
        // Only a real finish without a send discards; a destroy with isFinishing false, as in a
        // configuration change, leaves the pending report in place.
        if (isFinishing() && !submitted)
            BugReporter.discardPending(report);
        super.onDestroy();
    }
}
