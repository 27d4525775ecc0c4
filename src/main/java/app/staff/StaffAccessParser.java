/*
 * Turns one subject's JSON access document into a StaffLocationAccess, or null when the document
 * cannot be used. parse requires a JSON object whose sub, if it has one, matches the caller's
 * subject. Non-employees and owners get the shared owner access. For an employee, parse builds the
 * allowed list from roleDoc.locationScope and locationIds, and takes locationId as the primary.
 * getString and getStringList are the lenient readers it uses for single strings and string
 * arrays.
 */
package app.staff;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StaffAccessParser {
    /**
     * Shared parser, set up by JsonConfigurator to ignore unknown keys and accept lenient syntax.
     */
    public static final Json JSON = JsonKt.Json(Json.Default, JsonConfigurator.JSON_CONFIG);

    /**
     * Returns null for malformed or non-object JSON, a blank sub, a sub mismatch, or an employee
     * body with no sub. allowed is null when neither list has ids left after trimming, and it is
     * an empty list when both have ids but share none.
     */
    public static StaffLocationAccess parse(String body, String sub) {
        Object parsed;
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(sub, "sub");
        try {
            JsonElement element = JSON.parseToJsonElement(body);
            if (element instanceof JsonObject) {
                parsed = element;
            } else {
                parsed = null;
            }
        } catch (Throwable th) {
            // Anything thrown while parsing is caught and becomes a failure value, which the next
            // step maps to null.
            parsed = ResultKt.createFailure(th);
        }
        JsonObject root = (JsonObject) (parsed instanceof Result.Failure ? null : parsed);
        if (root == null) {
            return null;
        }
        Object employeeValue = root.get("isEmployee");
        JsonPrimitive employeeFlag = employeeValue instanceof JsonPrimitive ? (JsonPrimitive) employeeValue : null;
        // Only a primitive that reads as boolean true counts; a missing key, a non-primitive value
        // or false all leave isEmployee false.
        boolean isEmployee = employeeFlag != null ? Intrinsics.areEqual(JsonElementKt.getBooleanOrNull(employeeFlag), Boolean.TRUE) : false;
        // tokenSub is trimmed and is "" when absent. An absent sub passes the match check below,
        // so the caller's trimmed sub is compared only when the body has a sub; for example, body
        // sub " u1 " matches caller "u1 ".
        String tokenSub = getString(root, "sub");
        // The body has to belong to the given, non-blank subject
        if (StringsKt.isBlank(sub) || (tokenSub.length() > 0 && !tokenSub.equals(StringsKt.trim(sub).toString()))) {
            return null;
        }
        // This check runs before the empty-sub check, so a body not flagged as employee, or with
        // role exactly "owner" after trimming, gets owner access without carrying a sub.
        if (!isEmployee || getString(root, "role").equals("owner")) {
            return StaffLocationAccess.OWNER_ACCESS;
        }
        // An employee body must name its subject; without one, no access is returned.
        if (tokenSub.length() == 0) {
            return null;
        }
        Object roleDocValue = root.get("roleDoc");
        JsonObject roleDoc = roleDocValue instanceof JsonObject ? (JsonObject) roleDocValue : null;
        // scope is null when roleDoc or its locationScope array is absent, which later means no
        // scope limit. A missing locationIds is treated as an empty list.
        ArrayList scope = getStringList(roleDoc != null ? roleDoc.get("locationScope") : null);
        Iterable locationIds = getStringList(root.get("locationIds"));
        if (locationIds == null) {
            locationIds = CollectionsKt.emptyList();
        }
        List scopeIds;
        if (scope != null) {
            // Ids are trimmed and blanks are dropped. A scope with no ids left becomes null, so ["
            // ", ""] acts like no scope at all.
            ArrayList trimmedScope = new ArrayList(CollectionsKt.collectionSizeOrDefault(scope, 10));
            Iterator scopeIt = scope.iterator();
            while (scopeIt.hasNext()) {
                trimmedScope.add(StringsKt.trim((String) scopeIt.next()).toString());
            }
            ArrayList nonEmpty = new ArrayList();
            Iterator trimmedScopeIt = trimmedScope.iterator();
            while (trimmedScopeIt.hasNext()) {
                Object id = trimmedScopeIt.next();
                if (((String) id).length() > 0) {
                    nonEmpty.add(id);
                }
            }
            scopeIds = CollectionsKt.toList(nonEmpty);
            if (scopeIds.isEmpty()) {
                scopeIds = null;
            }
        } else {
            scopeIds = null;
        }
        // Assigned ids get the same trimming; for example, [" a ", ""] becomes ["a"], and an empty
        // result becomes null.
        ArrayList trimmedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(locationIds, 10));
        Iterator idsIt = locationIds.iterator();
        while (idsIt.hasNext()) {
            trimmedIds.add(StringsKt.trim((String) idsIt.next()).toString());
        }
        ArrayList nonEmptyIds = new ArrayList();
        Iterator trimmedIdsIt = trimmedIds.iterator();
        while (trimmedIdsIt.hasNext()) {
            Object id = trimmedIdsIt.next();
            if (((String) id).length() > 0) {
                nonEmptyIds.add(id);
            }
        }
        List assignedIds = CollectionsKt.toList(nonEmptyIds);
        if (assignedIds.isEmpty()) {
            assignedIds = null;
        }
        // When only one of the two lists is present, it is used as is; when neither is present,
        // allowed stays null.
        List allowed = scopeIds;
        if (scopeIds != null || assignedIds != null) {
            if (scopeIds == null) {
                allowed = assignedIds;
            } else if (assignedIds != null) {
                // Keep only the scope entries that are also among the assigned locations
                ArrayList intersection = new ArrayList();
                // Matching ignores case and keeps the scope's order, spelling and duplicates; for
                // example, scope ["A","b"] with assigned ["a","C"] gives ["A"].
                for (Object item : scopeIds) {
                    String scopeId = (String) item;
                    if (!assignedIds.isEmpty()) {
                        Iterator assignedIt = assignedIds.iterator();
                        while (assignedIt.hasNext()) {
                            if (StringsKt.equals((String) assignedIt.next(), scopeId, true)) {
                                intersection.add(item);
                                break;
                            }
                        }
                    }
                }
                allowed = intersection;
            }
        }
        // The primary is read separately from allowed and may lie outside it; a blank or missing
        // value becomes null.
        String primaryId = getString(root, "locationId");
        if (primaryId.length() == 0) {
            primaryId = null;
        }
        return new StaffLocationAccess(false, allowed, primaryId);
    }

    /**
     * Returns "" rather than null when the key is missing, is not a primitive, or fails isString().
     * Callers test for length zero.
     */
    public static final String getString(JsonObject object, String key) {
        JsonPrimitive primitive;
        Object value = object.get(key);
        String result = null;
        if (value instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) value;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            if (!primitive.isString()) {
                primitive = null;
            }
            if (primitive != null) {
                String content = primitive.getContent();
                if (content != null) {
                    // Content is trimmed, so a value of only spaces also yields "". Numbers,
                    // booleans and JSON null fail isString and also yield "".
                    result = StringsKt.trim(content).toString();
                }
            }
        }
        if (result != null) {
            return result;
        }
        return "";
    }

    /**
     * Returns null when the element is not an array, so callers can tell absent from empty.
     * Non-primitive items and those failing isString() are skipped, and entries are not passed through
     * StringsKt.trim here.
     */
    public static final ArrayList getStringList(JsonElement element) {
        JsonArray array;
        JsonPrimitive primitive;
        ArrayList strings = null;
        if (element instanceof JsonArray) {
            array = (JsonArray) element;
        } else {
            array = null;
        }
        if (array != null) {
            // Items keep their array order, and an empty array yields an empty list rather than
            // null.
            ArrayList contents = new ArrayList();
            for (JsonElement item : array) {
                if (item instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) item;
                } else {
                    primitive = null;
                }
                String content = null;
                if (primitive != null) {
                    if (!primitive.isString()) {
                        primitive = null;
                    }
                    if (primitive != null) {
                        content = primitive.getContent();
                    }
                }
                if (content != null) {
                    contents.add(content);
                }
            }
            strings = contents;
        }
        return strings;
    }
}
