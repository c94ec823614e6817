/*
 * Turns map search results into NearAddress lists for a single SuccessCallback. It serves two
 * listeners, input tips and POI search, and each converts results to NearAddress entries whose
 * latitude and longitude are decimal strings. The callback field must be set before a search
 * reports back, because both paths call it directly.
 */
package app.upload2;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.megvii.home.view.circle.model.bean.NearAddress;

import java.util.ArrayList;
import java.util.List;

import app.callback.SuccessCallback;

public class PoiSearchHelper implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    public SuccessCallback<List<NearAddress>> callback;
    public Context context;
    public PoiSearch poiSearch;

    public PoiSearchHelper(Context context) {
        super();
        this.context = context;
    }

    @Override  // com.amap.api.services.help.Inputtips$InputtipsListener
    public void onGetInputtips(List<Tip> tips, int code) {
        ArrayList<NearAddress> addresses = new ArrayList<>();
        // Null tips still produce a callback, with an empty list.
        if(tips != null) {
            int index = 0;
            while(index < tips.size()) {
                Tip tip = tips.get(index);
                // A tip with an empty address uses its name as both title and address.
                NearAddress address = new NearAddress(tip.getName(), TextUtils.isEmpty(tip.getAddress()) ? tip.getName() : tip.getAddress());
                // getPoint must be non-null; coordinates become text by string concatenation, e.g.
                // 39.9 becomes "39.9".
                address.location_lat = "" + tip.getPoint().getLatitude();
                address.location_lng = "" + tip.getPoint().getLongitude();
                addresses.add(address);
                ++index;
            }
        }

        this.callback.onSuccess(addresses);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // A null result produces no callback at all, unlike null tips; null pois still give an
        // empty list.
        if(result != null) {
            int index = 0;
            List<PoiItem> pois = result.getPois();
            ArrayList<NearAddress> addresses = new ArrayList<>();
            if(pois != null) {
                while(index < pois.size()) {
                    PoiItem item = pois.get(index);
                    // The title becomes the name and the snippet the address, with no fallback
                    // when the snippet is empty.
                    com.megvii.home.view.circle.model.bean.NearAddress address = new com.megvii.home.view.circle.model.bean.NearAddress(item.getTitle(), item.getSnippet());
                    address.location_lat = "" + item.getLatLonPoint().getLatitude();
                    address.location_lng = "" + item.getLatLonPoint().getLongitude();
                    addresses.add(address);
                    ++index;
                }
            }

            this.callback.onSuccess(addresses);
        }
    }
}
