// Stand-in for the Baidu geocoder.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String countryName = "", province = "", city = "", district = "", street = "", streetNumber = "";
    }

    String address, sematicDescription;
    AddressComponent addressDetail = new AddressComponent();

    public String getAddress() { return address; }

    public String getSematicDescription() { return sematicDescription; }

    public AddressComponent getAddressDetail() { return addressDetail; }
}
