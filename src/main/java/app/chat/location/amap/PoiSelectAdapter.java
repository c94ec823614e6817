/*
 * Extends the POI list adapter so that each change of selection updates the owning activity's OK
 * button: it is enabled when an item is selected and disabled otherwise.
 */
package app.chat.location.amap;

import android.content.Context;

import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListUIWrapper;

import java.util.List;

public class PoiSelectAdapter extends GetLocationPOIListAdapter
{
    public final GetLocationPOIListUIWrapper uiWrapper;

    public PoiSelectAdapter(GetLocationPOIListUIWrapper uiWrapper, Context context, List items)
    {
        super(context, items);
        this.uiWrapper = uiWrapper;
    }

    @Override
    public void afterSetSelectPosition()
    {
        // The wrapper passed in must be the activity's own wrapper type, because any other type
        // throws ClassCastException here.
        GetLocationActivity.ActivityPOIListUIWrapper uiWrapper = (GetLocationActivity.ActivityPOIListUIWrapper)this.uiWrapper;
        int selectPositon = uiWrapper.adapter.getSelectPositon();
        // Any negative position means nothing is selected and disables the button.
        uiWrapper.locationActivity._setOkButtonEnable(selectPositon >= 0);
    }
}
