/*
 * Declares a source for the set of ViewModelProvider.Factory instances available to callers.
 */
package app.component.factory;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

public interface ViewModelFactories
{
	/**
	 * 返回可用的 ViewModelProvider.Factory 集合
	 */
	Set<ViewModelProvider.Factory> getFactories();
}
