/*
 * Gson type token for List<String>; the constructor ignores its PatrolTaskCache argument.
 */
package app.patrol.cache;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>>
{
    public StringListTypeToken(PatrolTaskCache inst)
    {
    }
}
