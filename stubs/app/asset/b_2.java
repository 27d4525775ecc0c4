// Stand-in for androidx.profileinstaller's DexProfileData (app.asset.b_2); compile-only (app/asset copies).
package app.asset;

public final class b_2 {
}
