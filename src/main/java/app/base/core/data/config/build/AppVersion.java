package app.base.core.data.config.build;

/**
 * The app's version as built: the same values as android:versionName and android:versionCode in
 * AndroidManifest.xml (change them together).
 */
public final class AppVersion
{
	/** android:versionName */
	public static final String versionName = "1.0";
	/** android:versionCode */
	public static final int buildNumber = 1;

	private AppVersion()
	{
	}
}
