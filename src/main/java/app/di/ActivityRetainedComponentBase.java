package app.di;

/**
 * Base of ActivityRetainedComponentImpl; it adds no members of its own.
 */
public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, d.b.a.c.c.a_2.a_3, d.b.a.c.c.b_2.d_2, dagger.hilt.internal.GeneratedComponent
{
}
