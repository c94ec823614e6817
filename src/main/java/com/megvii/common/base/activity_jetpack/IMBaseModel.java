/*
 * Model contract whose onDestroy is invoked on the ON_DESTROY event of any lifecycle it observes.
 */
package com.megvii.common.base.activity_jetpack;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface IMBaseModel extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
