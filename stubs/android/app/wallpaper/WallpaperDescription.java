// Host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
// SDK 35 runtime lacks; without it the first WallpaperManager use fails with NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
