/*
 * Reads the Compose semantics tree of an AndroidComposeView and turns its nodes into reporting
 * objects. The hit tests walk the tree in pre-order and skip any subtree whose bounds miss the
 * point. Each match is written into a shared Ref and overwrites the one before, so the last match
 * in child order wins, which is the deepest along its path. hitTestNode passes its winner to
 * createNodeInfo, which builds a BugTarget with a label, a derived role and an ancestor path.
 * buildNodeTree instead copies a subtree into ComposeNode objects under a shared TraversalBudget.
 * getRoleName supplies the kind string to both, and collectLabels gathers a title, a heading text
 * and a first text under its own 400-call cap.
 */
package app.compose.util;

import android.view.View;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsNodeKt;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import app.telemetry.BugTarget;
import app.telemetry.ComposeNode;
import app.telemetry.RouteNormalizer;
import app.telemetry.TraversalBudget;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Jetpack Compose accessibility utilities */
public abstract class ComposeAccessibilityUtils {

    // ---------------------------------------------------------------------------
    // Compose Semantics Extraction
    // ---------------------------------------------------------------------------

    /**
     * Hit-tests the semantics tree at (rootX, rootY) and returns structured info about the last
     * interactive node containing the point, or else the last text node containing it.
     */
    public static BugTarget hitTestNode(View root, float rootX, float rootY) {
        // Only an AndroidComposeView supplies a semantics owner here; any other view yields null,
        // as do a null owner and a point that hits nothing.
        AndroidComposeView composeView = (root instanceof AndroidComposeView view) ? view : null;
        if (composeView == null) return null;
        SemanticsOwner owner = composeView.getSemanticsOwner();
        if (owner == null) return null;

        SemanticsNode semRoot = SemanticsNodeKt.SemanticsNode(owner.root, true);
        // Both Refs start null and are filled only by findHitNodes; a clickable node anywhere on
        // the path beats a text node, even a deeper one.
        Ref.ObjectRef<SemanticsNode> hitClickable = new Ref.ObjectRef<>();
        Ref.ObjectRef<SemanticsNode> hitText = new Ref.ObjectRef<>();
        findHitNodes(rootX, rootY, hitClickable, hitText, semRoot);

        // Example: a button holding a Text child under the point gives clickable = button and text
        // = child, so the button is reported.
        SemanticsNode hit = hitClickable.element != null
                ? hitClickable.element
                : hitText.element;
        if (hit == null) return null;
        return createNodeInfo(hit);
    }

    public static final void findHitNodes(float x, float y,
                                          Ref.ObjectRef<SemanticsNode> clickableHit,
                                          Ref.ObjectRef<SemanticsNode> textHit,
                                          SemanticsNode node) {
        Rect bounds = node.getBounds();
        // The test is half-open, so a point on the right or bottom edge is outside. A miss skips
        // the whole subtree, so children whose bounds lie outside their parent's bounds are never
        // reached.
        if (!(x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom)) return;

        SemanticsConfiguration config = node.getConfig();
        // A Role alone counts as interactive, so a node with only a Role set is recorded here even
        // without any action.
        if (config.props.containsKey(SemanticsActions.OnClick)
                || config.props.containsKey(SemanticsActions.OnLongClick)
                || config.props.containsKey(SemanticsActions.SetText)
                || config.props.containsKey(SemanticsProperties.EditableText)
                || config.props.containsKey(SemanticsProperties.Role)) {
            clickableHit.element = node;
        }

        // Text fallback
        if (config.props.containsKey(SemanticsProperties.Text)
                || config.props.containsKey(SemanticsProperties.ContentDescription)) {
            // One node can fill both Refs at once; they are tracked apart so the caller can fall
            // back to text.
            textHit.element = node;
        }

        // Recurse into children; later matches replace earlier ones
        for (SemanticsNode child : node.getChildren()) {
            // Children are visited after the node itself, so a matching descendant, or a later
            // matching sibling, overwrites this node.
            findHitNodes(x, y, clickableHit, textHit, child);
        }
    }

    /** Builds a human-readable kind string from the semantics configuration. */
    public static String getRoleName(SemanticsConfiguration config) {
        // The order of checks decides the kind: an explicit Role beats everything, and a node with
        // both OnClick and Text reads "Clickable".
        Role role = (Role) SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.Role);
        if (role != null) {
            return Role.describe(role.value);
        }
        if (config.props.containsKey(SemanticsProperties.IsDialog)) return "Dialog";
        if (config.props.containsKey(SemanticsProperties.EditableText)) return "TextField";
        if (config.props.containsKey(SemanticsActions.OnClick)) return "Clickable";
        if (config.props.containsKey(SemanticsActions.ScrollBy)) return "Scrollable";
        if (config.props.containsKey(SemanticsProperties.Text)) return "Text";
        if (config.props.containsKey(SemanticsProperties.ContentDescription)) return "Image";
        // "Node" means nothing was recognised; createNodeInfo compares against this exact string
        // to skip such ancestors.
        return "Node";
    }

    /**
     * Recursively builds a {@link ComposeNode} tree from the semantics tree; returns null once the
     * traversal budget is used up.
     */
    public static ComposeNode buildNodeTree(SemanticsNode node, TraversalBudget budget, int depth) {
        // One budget object is shared by the whole recursion. Example: limit 3 on root with
        // children A (child A1) and B. Root, A and A1 bring used to 3, then B returns null and
        // sets exhausted.
        if (budget.used >= budget.limit) {
            budget.exhausted = true;
            return null;
        }
        // Counted before the node is built, so every non-null result has consumed one unit.
        budget.used = budget.used + 1;

        SemanticsConfiguration config = node.getConfig();
        ComposeNode composeNode = new ComposeNode("compose", getRoleName(config));

        // Text content
        String tag = (String) config.props.get(SemanticsProperties.TestTag);
        if (tag != null) composeNode.testTag = tag;
        List<AnnotatedString> texts = (List<AnnotatedString>) config.props.get(SemanticsProperties.Text);
        if (texts != null && !texts.isEmpty()) {
            // Text entries are joined with single spaces, each mapped by
            // RouteNormalizer.extractResultField, with no length limit (-1).
            composeNode.text = CollectionsKt.joinToString(texts, " ", "", "", -1, "...", RouteNormalizer.extractResultField);
        }
        // Title is used only when no non-empty Text list was found.
        if (composeNode.text == null) {
            String title = (String) config.props.get(SemanticsProperties.Title);
            if (title != null) composeNode.text = title;
        }
        AnnotatedString editText = (AnnotatedString) config.props.get(SemanticsProperties.EditableText);
        if (editText != null) composeNode.editableText = editText.text;
        List<AnnotatedString> descs = (List<AnnotatedString>) config.props.get(SemanticsProperties.ContentDescription);
        if (descs != null && !descs.isEmpty()) {
            composeNode.contentDescription = CollectionsKt.joinToString(descs, " ", "", "", -1, "...", null);
        }
        String stateDesc = (String) config.props.get(SemanticsProperties.StateDescription);
        // An explicit state description wins. Otherwise only the Indeterminate toggle state
        // produces text, so On and Off leave it null and show only through the "chk" flag.
        if (stateDesc == null) {
            ToggleableState toggleState = (ToggleableState) config.props.get(SemanticsProperties.ToggleableState);
            if (toggleState == ToggleableState.Indeterminate) stateDesc = "indeterminate";
        }
        composeNode.stateDesc = stateDesc;

        // Bounds
        Rect boundsInScreen = node.getBounds();
        // Stored as left, top, width, height, each truncated toward zero by the int cast; left
        // 10.7 and width 99.9 become 10 and 99.
        composeNode.bounds = new int[]{(int) boundsInScreen.left, (int) boundsInScreen.top, (int) boundsInScreen.getWidth(), (int) boundsInScreen.getHeight()};

        // Flags
        composeNode.setFlag("click", config.props.containsKey(SemanticsActions.OnClick));
        composeNode.setFlag("long", config.props.containsKey(SemanticsActions.OnLongClick));
        // Focused and Selected count only when their value is Boolean.TRUE; a stored FALSE and a
        // missing key both give false.
        composeNode.setFlag("focus", Intrinsics.areEqual(config.props.get(SemanticsProperties.Focused), Boolean.TRUE));
        composeNode.setFlag("sel", Intrinsics.areEqual(config.props.get(SemanticsProperties.Selected), Boolean.TRUE));
        // Only On sets "chk"; Off and Indeterminate leave it false.
        composeNode.setFlag("chk", config.props.get(SemanticsProperties.ToggleableState) == ToggleableState.On);
        composeNode.setFlag("off", config.props.containsKey(SemanticsProperties.Disabled));
        composeNode.setFlag("pwd", config.props.containsKey(SemanticsProperties.Password));
        composeNode.setFlag("scroll", config.props.containsKey(SemanticsActions.ScrollBy));
        // Either editable text or a SetText action marks the node editable.
        composeNode.setFlag("edit", config.props.containsKey(SemanticsProperties.EditableText) || config.props.containsKey(SemanticsActions.SetText));
        composeNode.setFlag("heading", config.props.containsKey(SemanticsProperties.Heading));

        // Recurse children
        if (depth >= 200) return composeNode;
        // Nodes at depth 200 or more keep their own data but get no children, which bounds the
        // recursion depth apart from the budget.
        for (SemanticsNode child : node.getChildren()) {
            ComposeNode childNode = buildNodeTree(child, budget, depth + 1);
            // The parent is still returned non-null, so the next ancestor's loop tries one more
            // child, gets null at once and stops too; the tree is cut off, not discarded.
            if (childNode == null) break; // stop siblings when budget exhausted
            composeNode.children.add(childNode);
        }
        return composeNode;
    }

    // ---------------------------------------------------------------------------
    // Compose Semantics — Scrollable Container Finding
    // ---------------------------------------------------------------------------

    /** Records in {@code scrollNode} the last scrollable node whose bounds contain (x, y). */
    public static final void findScrollableNode(float x, float y, Ref.ObjectRef<SemanticsNode> scrollNode, SemanticsNode node) {
        Rect bounds = node.getBounds();
        // Same half-open pruning test as findHitNodes, so a nested scrollable overwrites its
        // scrollable ancestor.
        if (!(x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom)) return;
        if (node.getConfig().props.containsKey(SemanticsActions.ScrollBy)) {
            scrollNode.element = node;
        }
        for (SemanticsNode child : node.getChildren()) {
            findScrollableNode(x, y, scrollNode, child);
        }
    }

    /**
     * Builds a BugTarget for one node from its label, kind, test tag, a lower-case role, up to six
     * ancestor labels and integer bounds.
     */
    public static BugTarget createNodeInfo(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();

        // Prefer text; fall back to content description
        String label = null;
        // Text is read with getOrNull and joined through RouteNormalizer.extractLabelText; content
        // descriptions are used only when there is no non-empty Text list.
        List<AnnotatedString> texts = (List<AnnotatedString>) SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.Text);
        if (texts != null && !texts.isEmpty()) {
            label = CollectionsKt.joinToString(texts, " ", "", "", -1, "...", RouteNormalizer.extractLabelText);
        }
        if (label == null) {
            List<AnnotatedString> descs = (List<AnnotatedString>) config.props.get(SemanticsProperties.ContentDescription);
            if (descs != null && !descs.isEmpty()) {
                label = CollectionsKt.joinToString(descs, " ", "", "", -1, "...", null);
            }
        }

        // Parent path — walk up collecting test tags / roles
        ArrayList<String> parentPath = new ArrayList<>();
        SemanticsNode parent = node.getParent();
        // Collects at most six entries. An ancestor with no test tag and kind "Node" adds nothing,
        // but the walk goes on past it, up to the root.
        while (parent != null && parentPath.size() < 6) {
            SemanticsConfiguration parentConfig = parent.getConfig();
            String parentTag = (String) SemanticsConfigurationKt.getOrNull(parentConfig, SemanticsProperties.TestTag);
            if (parentTag != null) {
                // Inserting at index 0 puts the outermost ancestor first. Example: a parent tagged
                // "row", a clickable grandparent and a plain great-grandparent give ["Clickable",
                // "row"].
                parentPath.add(0, parentTag);
            } else {
                String parentKind = getRoleName(parentConfig);
                // A tag is preferred over the kind, so a tagged ancestor never contributes its
                // role.
                if (!parentKind.equals("Node")) parentPath.add(0, parentKind);
            }
            parent = parent.getParent();
        }

        Rect boundsInScreen = node.getBounds();
        String kind = getRoleName(config);
        String testTag = (String) config.props.get(SemanticsProperties.TestTag);
        String role = null;
        Role semRole = (Role) config.props.get(SemanticsProperties.Role);
        if (semRole != null) {
            String roleName = Role.describe(semRole.value);
            // Two role names are renamed, and every other Role name is lower-cased, so "Button"
            // becomes "button".
            role = roleName.equals("DropdownList") ? "listbox"
                    : roleName.equals("RadioButton") ? "radio"
                    : roleName.toLowerCase(Locale.ROOT);
        } else if (config.props.containsKey(SemanticsProperties.EditableText)) {
            // Without a Role, the fallbacks are checked in this order: editable text, SetText,
            // OnClick, ScrollBy. A node with none of them gets a null role.
            role = "textbox";
        } else if (config.props.containsKey(SemanticsActions.SetText)) {
            role = "textbox";
        } else if (config.props.containsKey(SemanticsActions.OnClick)) {
            role = "button";
        } else if (config.props.containsKey(SemanticsActions.ScrollBy)) {
            role = "list";
        }
        return new BugTarget(
                "compose", kind, null, label, testTag, null,
                role,
                parentPath,
                new int[]{(int) boundsInScreen.left, (int) boundsInScreen.top, (int) boundsInScreen.getWidth(), (int) boundsInScreen.getHeight()},
                36);
    }

    /**
     * Walks at most 400 nodes, until a title is found, recording the first title, the first text
     * of a heading node and the first text of any node.
     */
    public static final void collectLabels(Ref.IntRef count, Ref.ObjectRef<String> appNameRef, Ref.ObjectRef<String> headingRef, Ref.ObjectRef<String> firstTextRef, SemanticsNode node) {
        // The count is shared and increased before any other check, so the 401st call and every
        // later one return at once. Calls that stop because a title already exists still use up
        // the count.
        if (++count.element > 400) return; // cap traversal
        if (appNameRef.element != null) return; // already found

        SemanticsConfiguration config = node.getConfig();

        String title = (String) SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.Title);
        // Once a title is set, this node still records its text and loops over its children, but
        // every child call returns at once; a title on the root ends the walk after the root.
        if (title != null) appNameRef.element = title;

        // First text; also recorded as heading when the node is a heading
        List<AnnotatedString> texts = (List<AnnotatedString>) config.props.get(SemanticsProperties.Text);
        String firstText = null;
        if (texts != null) {
            // Only the first Text entry is used; an empty list gives no text.
            AnnotatedString firstEntry = CollectionsKt.firstOrNull(texts);
            if (firstEntry != null) {
                firstText = firstEntry.text;
            }
        }
        if (firstText != null) {
            // Heading and first text each keep the first value found in pre-order, and a heading
            // node's text also fills firstText if that is still empty.
            if (headingRef.element == null && config.props.containsKey(SemanticsProperties.Heading)) {
                headingRef.element = firstText;
            }
            if (firstTextRef.element == null) firstTextRef.element = firstText;
        }

        for (SemanticsNode child : node.getChildren()) {
            collectLabels(count, appNameRef, headingRef, firstTextRef, child);
        }
    }

}
