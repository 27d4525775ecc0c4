// Stand-in for androidx.profileinstaller's DexProfileData; compile-only (the app/asset copies).
package androidx.profileinstaller;

public final class DexProfileData {
}
