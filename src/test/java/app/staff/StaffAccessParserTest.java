/*
 * Checks StaffAccessParser.parse on a token body. A staff member gets their role's location scope
 * cut down to their assigned locations, plus a primary location. An owner gets the shared
 * OWNER_ACCESS instance, and a body whose sub differs from the given id yields null.
 */
package app.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;
import org.junit.Test;

public class StaffAccessParserTest {
    @Test public void staffSeeTheirScopeWithinTheAssignedLocations() {
        String body = "{\"sub\":\"s1\",\"isEmployee\":true,\"role\":\"waiter\",\"roleDoc\":{\"locationScope\":[\"L1\",\"l2\"]},"
                + "\"locationIds\":[\"L2\",\"L3\"],\"locationId\":\"L2\"}";
        StaffLocationAccess access = StaffAccessParser.parse(body, "s1");
        // The scope is L1 and l2, the assignment is L2 and L3, and only l2 survives, so matching
        // ignores case and keeps the scope's spelling.
        assertEquals(List.of("l2"), access.allowed);
        assertEquals("L2", access.primary);
        // assertSame: owners share one constant instance.
        assertSame(StaffLocationAccess.OWNER_ACCESS, StaffAccessParser.parse("{\"sub\":\"s1\",\"role\":\"owner\"}", "s1"));
        // The body's sub s1 does not match the id asked for, so no access results.
        assertNull(StaffAccessParser.parse(body, "someone-else"));
    }
}
