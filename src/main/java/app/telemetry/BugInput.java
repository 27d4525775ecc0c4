/*
 * Holds the inputs of one bug report in final fields: id, text, request, expected result, target,
 * modal, view, steps, two flags and a note. Equality, hashing and toString walk these fields in
 * the same order. Each of the three also covers a constant null tab slot between target and modal,
 * so two instances with equal fields are equal and hash alike.
 */
package app.telemetry;

import java.util.List;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class BugInput {
    public final String bugId;
    public final String text;
    public final String request;
    public final String expected;
    public final BugTarget target;
    public final String modal;
    public final String view;
    public final List steps;
    public final boolean shot;
    public final boolean state;
    public final String note;

    /**
     * Only bugId and text are checked and rejected when null. Every other reference argument, the
     * steps list included, may be null and is stored as given.
     */
    public BugInput(String bugId, String text, String request, String expected, BugTarget target, String modal, String view, List steps, boolean shot, boolean state, String note) {
        Intrinsics.checkNotNullParameter(bugId, "");
        Intrinsics.checkNotNullParameter(text, "text");
        this.bugId = bugId;
        this.text = text;
        this.request = request;
        this.expected = expected;
        this.target = target;
        this.modal = modal;
        this.view = view;
        this.steps = steps;
        this.shot = shot;
        this.state = state;
        this.note = note;
    }

    /**
     * Compares field by field with the null-tolerant Intrinsics.areEqual and the two booleans with
     * !=, returning at the first difference. Steps uses List.equals, so the same steps in another
     * order are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BugInput)) {
            return false;
        }
        BugInput bugInput = (BugInput) other;
        if (!Intrinsics.areEqual(this.bugId, bugInput.bugId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, bugInput.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, bugInput.request)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expected, bugInput.expected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, bugInput.target)) {
            return false;
        }
        // the tab is always null
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modal, bugInput.modal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.view, bugInput.view)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.steps, bugInput.steps)) {
            return false;
        }
        if (this.shot != bugInput.shot) {
            return false;
        }
        if (this.state != bugInput.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, bugInput.note)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order: each step adds a field's hash, 0 for a null field, and
     * multiplies by 31. bugId is dereferenced without a check because the constructor rejects null
     * for it.
     */
    @Override
    public final int hashCode() {
        int hash = HashCombiner.combineString(this.bugId.hashCode() * 31, 31, this.text);
        int withRequest = (hash + (this.request == null ? 0 : this.request.hashCode())) * 31;
        int withExpected = (withRequest + (this.expected == null ? 0 : this.expected.hashCode())) * 31;
        // 961 = 31 * 31, skipping the always-null tab
        int withTarget = (withExpected + (this.target == null ? 0 : this.target.hashCode())) * 961;
        int withModal = (withTarget + (this.modal == null ? 0 : this.modal.hashCode())) * 31;
        int withView = (withModal + (this.view == null ? 0 : this.view.hashCode())) * 31;
        int withFlags = HashCombiner.combineBoolean(HashCombiner.combineBoolean((withView + (this.steps == null ? 0 : this.steps.hashCode())) * 31, 31, this.shot), 31, this.state);
        // The note is added last with no further multiplication.
        return withFlags + (this.note != null ? this.note.hashCode() : 0);
    }

    /**
     * Labels bugId as id and prints tab=null as fixed text; the note and the closing parenthesis
     * are handed to HashCombiner.appendAndBuild.
     */
    @Override
    public final String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("BugInput(id=").append(this.bugId).append(", text=").append(this.text)
                .append(", request=").append(this.request).append(", expected=").append(this.expected)
                .append(", target=").append(this.target).append(", tab=null, modal=").append(this.modal)
                .append(", view=").append(this.view).append(", steps=").append(this.steps)
                .append(", shot=").append(this.shot).append(", state=").append(this.state).append(""), this.note, ")");
    }

}
