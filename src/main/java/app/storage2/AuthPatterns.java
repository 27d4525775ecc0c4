package app.storage2;

public abstract class AuthPatterns {
    public static final q4.f codePattern;
    public static final q4.f namePattern;

    static {
        V3.m_2.d(new String[]{".order.call", ".order.create.json", ".order.update.json", ".chat.create.json", ".chat.update.json", ".rsv.create.json", ".rsv.update.json"});
        // Codes are 1–40 letters, digits or hyphens, e.g. "AB-12". Names also allow dots and
        // underscores, up to 120.
        codePattern = new q4.f("^[A-Za-z0-9-]{1,40}$");
        namePattern = new q4.f("^[A-Za-z0-9._-]{1,120}$");
    }
}
