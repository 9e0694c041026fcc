package android.app.wallpaper;

/**
 * Empty on purpose. Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
 * SDK 35 jar lacks; without it every WallpaperManager call throws NoClassDefFoundError in tests.
 */
public class WallpaperDescription {
}
