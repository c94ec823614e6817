package com.megvii.common.base.activity_jetpack.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A view model's status code for its screen, delivered once like every SingleLiveEvent.
 */
public class StatusEvent extends SingleLiveEvent<Integer> {

    /** The listener gets each status that is set; an unset (null) status is skipped. */
    public void observe(LifecycleOwner owner, final NewStatusListener listener) {
        super.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status != null) {
                    listener.onNewStatus(status);
                }
            }
        });
    }

    public interface NewStatusListener {
        void onNewStatus(int status);
    }
}
