/*
 * Gson type token for a list of untyped lists, used by LoadResTypeTask.
 */
package app.profile.media;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

public class ResTypeListToken extends TypeToken<Vector<Vector>>
{
	public ResTypeListToken(LoadResTypeTask ver)
	{
	}
}
