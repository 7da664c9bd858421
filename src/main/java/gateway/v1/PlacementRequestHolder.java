/*
 * Keeps one static device info builder in a final field named placementRequest.
 */
package gateway.v1;

public final class PlacementRequestHolder {
    public final StaticDeviceInfoBuilder placementRequest;

    public PlacementRequestHolder(StaticDeviceInfoBuilder staticDeviceInfoBuilder) {
        this.placementRequest = staticDeviceInfoBuilder;
    }
}
