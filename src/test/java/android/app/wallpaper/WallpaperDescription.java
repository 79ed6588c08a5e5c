// Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks; it is never used here.
package android.app.wallpaper;

public final class WallpaperDescription {
}
