/*
 * Turns results from the AMap location and reverse-geocoding services into PoiItem objects, so
 * they can be shown in the same lists as search results. Each method picks a display title from a
 * chain of fallbacks that ends in a fixed placeholder and copies the administrative fields across.
 * It returns null on null input or on any exception while reading the source.
 */
package shark.com.module_todo.map.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

public class PoiItemConverter {

    public static PoiItem fromLocation(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return null;
        }
        try {
            // The title comes from the description, then the POI name, then the street, then the
            // placeholder; e.g. an empty description with POI name "Station" gives "Station".
            String title = aMapLocation.getDescription();
            if (TextUtils.isEmpty(title)) {
                title = aMapLocation.getPoiName();
            }
            if (TextUtils.isEmpty(title)) {
                title = aMapLocation.getStreet();
            }
            if (TextUtils.isEmpty(title)) {
                title = "[位置]";
            }

            // LatLonPoint takes latitude first, then longitude.
            LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // The building id becomes the PoiItem id, and the full address becomes its snippet,
            // which the adapters append to the row subtitle.
            PoiItem item = new PoiItem(aMapLocation.getBuildingId(), point, title, aMapLocation.getAddress());
            item.setAdCode(aMapLocation.getAdCode());
            item.setAdName(aMapLocation.getDistrict());
            // The street is also stored as the business area.
            item.setBusinessArea(aMapLocation.getStreet());
            item.setCityCode(aMapLocation.getCityCode());
            item.setCityName(aMapLocation.getCity());
            item.setProvinceName(aMapLocation.getProvince());
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PoiItem fromRegeocode(RegeocodeResult r) {
        if (r == null) {
            return null;
        }
        try {

            // The title comes from the building, then the neighborhood, then the township, then
            // the placeholder.
            String building = r.getRegeocodeAddress().getBuilding();
            if (TextUtils.isEmpty(building)) {
                building = r.getRegeocodeAddress().getNeighborhood();
            }
            if (TextUtils.isEmpty(building)) {
                building = r.getRegeocodeAddress().getTownship();
            }
            if (TextUtils.isEmpty(building)) {
                building = "[位置]";
            }

            // The id argument is the raw building name, which may be empty even when the title
            // fell back to another field; the point is the one the reverse query was made for.
            PoiItem item = new PoiItem(r.getRegeocodeAddress().getBuilding(), r.getRegeocodeQuery().getPoint(), building, r.getRegeocodeAddress().getFormatAddress());
            item.setAdCode(r.getRegeocodeAddress().getAdCode());
            item.setAdName(r.getRegeocodeAddress().getDistrict());
            List<BusinessArea> businessAreas = r.getRegeocodeAddress().getBusinessAreas();
            // Only the first business area is kept; when there is none, the field stays unset.
            if (businessAreas != null && !businessAreas.isEmpty()) {
                item.setBusinessArea(businessAreas.get(0).getName());
            }
            item.setCityCode(r.getRegeocodeAddress().getCityCode());
            item.setCityName(r.getRegeocodeAddress().getCity());
            item.setProvinceName(r.getRegeocodeAddress().getProvince());
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
