package event;

/**
 * The area picked on the area screens (province, city, district and the district's code), posted
 * on the event bus. fromEditArea marks the event that the area screen itself sends on closing.
 */
public final class LocationEvent {
    public final String province;
    public final String city;
    public final String district;
    public final String districtCode;
    public final boolean fromEditArea;

    public LocationEvent(String province, String city, String district, String districtCode, boolean fromEditArea) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.districtCode = districtCode;
        this.fromEditArea = fromEditArea;
    }
}
