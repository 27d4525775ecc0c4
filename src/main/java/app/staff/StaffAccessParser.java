package app.staff;

import G4.C_2;
import G4.e_2;
import G4.l_2;
import G4.m_2;
import G4.r_2;
import G4.y_2;

import V3.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compose.util.v0_2;

import app.regex.i_2;
import app.regex.q_2;

public abstract class StaffAccessParser {
    public static final r_2 JSON = v0_2.a(JsonConfigurator.JSON_CONFIG);

    /**
     * Returns null if the body is not a JSON object, fails to parse, or names another subject.
     * Returns OWNER_ACCESS for non-employees and owners, and a staff rule otherwise.
     */
    public static StaffLocationAccess parse(String body, String sub) {
        Object parsed;
        i4.h.e(body, "body");
        i4.h.e(sub, "sub");
        try {
            l_2 element = JSON.c(body);
            if (element instanceof y_2) {
                parsed = (y_2) element;
            } else {
                parsed = null;
            }
        } catch (Throwable th) {
            // A parse failure becomes a failure value, so this method returns null instead of
            // throwing.
            parsed = U3.a_2.b(th);
        }
        y_2 root = (y_2) (parsed instanceof U3.k_2 ? null : parsed);
        if (root == null) {
            return null;
        }
        Object employeeValue = root.get("isEmployee");
        C_2 employeeFlag = employeeValue instanceof C_2 ? (C_2) employeeValue : null;
        // A missing or non-primitive isEmployee counts as false, so that body gets owner access.
        boolean isEmployee = employeeFlag != null ? i4.h.a(m_2.b(employeeFlag), Boolean.TRUE) : false;
        String tokenSub = getString(root, "sub");
        // The body has to belong to the given, non-blank subject
        if (q_2.i(sub) || (tokenSub.length() > 0 && !tokenSub.equals(i_2.P(sub).toString()))) {
            return null;
        }
        // This runs before the missing-sub check below, so non-employees and owners need no sub in
        // the body.
        if (!isEmployee || getString(root, "role").equals("owner")) {
            return StaffLocationAccess.OWNER_ACCESS;
        }
        // Staff access needs the body to carry its own sub.
        if (tokenSub.length() == 0) {
            return null;
        }
        Object roleDocValue = root.get("roleDoc");
        y_2 roleDoc = roleDocValue instanceof y_2 ? (y_2) roleDocValue : null;
        // A missing roleDoc, or a locationScope that is not an array, leaves scope null.
        ArrayList scope = getStringList(roleDoc != null ? (l_2) roleDoc.get("locationScope") : null);
        Iterable locationIds = getStringList((l_2) root.get("locationIds"));
        if (locationIds == null) {
            locationIds = u_2.O;
        }
        List scopeIds;
        if (scope != null) {
            ArrayList arrayList = new ArrayList(V3.n_2.h(scope, 10));
            Iterator it = scope.iterator();
            while (it.hasNext()) {
                arrayList.add(i_2.P((String) it.next()).toString());
            }
            ArrayList nonEmpty = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((String) next).length() > 0) {
                    nonEmpty.add(next);
                }
            }
            scopeIds = V3.l_2.m(nonEmpty);
            // After empty entries are dropped, an empty scope counts the same as an absent one.
            if (scopeIds.isEmpty()) {
                scopeIds = null;
            }
        } else {
            scopeIds = null;
        }
        ArrayList arrayList2 = new ArrayList(V3.n_2.h(locationIds, 10));
        Iterator it3 = locationIds.iterator();
        while (it3.hasNext()) {
            arrayList2.add(i_2.P((String) it3.next()).toString());
        }
        ArrayList nonEmpty2 = new ArrayList();
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            Object next2 = it4.next();
            if (((String) next2).length() > 0) {
                nonEmpty2.add(next2);
            }
        }
        List assignedIds = V3.l_2.m(nonEmpty2);
        if (assignedIds.isEmpty()) {
            assignedIds = null;
        }
        // If both sources are absent, allowed stays null. If only one is present, it is used. If
        // both are present, they intersect in scope order, e.g. scope [A, B] and assigned [B, C]
        // give [B], and the result may be empty.
        List list = scopeIds;
        if (scopeIds != null || assignedIds != null) {
            if (scopeIds == null) {
                list = assignedIds;
            } else if (assignedIds != null) {
                // Keep only the scope entries that are also among the assigned locations
                ArrayList intersection = new ArrayList();
                for (Object obj : scopeIds) {
                    String str = (String) obj;
                    if (!assignedIds.isEmpty()) {
                        Iterator it5 = assignedIds.iterator();
                        while (it5.hasNext()) {
                            if (q_2.h((String) it5.next(), str)) {
                                intersection.add(obj);
                                break;
                            }
                        }
                    }
                }
                list = intersection;
            }
        }
        String primaryId = getString(root, "locationId");
        // An empty locationId means there is no primary.
        if (primaryId.length() == 0) {
            primaryId = null;
        }
        return new StaffLocationAccess(false, list, primaryId);
    }

    /**
     * Returns "" rather than null when the key is missing, is not a primitive, or fails e().
     * Callers test for length zero.
     */
    public static final String getString(y_2 object, String key) {
        C_2 primitive;
        Object obj = object.get(key);
        String result = null;
        if (obj instanceof C_2) {
            primitive = (C_2) obj;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            if (!primitive.e()) {
                primitive = null;
            }
            if (primitive != null) {
                String content = primitive.d();
                if (content != null) {
                    result = i_2.P(content).toString();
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
     * Non-primitive items and those failing e() are skipped, and entries are not passed through
     * i_2.P here.
     */
    public static final ArrayList getStringList(l_2 element) {
        e_2 array;
        C_2 primitive;
        ArrayList arrayList = null;
        if (element instanceof e_2) {
            array = (e_2) element;
        } else {
            array = null;
        }
        if (array != null) {
            ArrayList arrayList2 = new ArrayList();
            for (l_2 item : (List<l_2>) array.O) {
                if (item instanceof C_2) {
                    primitive = (C_2) item;
                } else {
                    primitive = null;
                }
                String content = null;
                if (primitive != null) {
                    if (!primitive.e()) {
                        primitive = null;
                    }
                    if (primitive != null) {
                        content = primitive.d();
                    }
                }
                if (content != null) {
                    arrayList2.add(content);
                }
            }
            arrayList = arrayList2;
        }
        return arrayList;
    }
}
