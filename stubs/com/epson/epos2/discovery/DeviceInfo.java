// Stand-in for the ePOS2 SDK's DeviceInfo: a device that a discovery found.
package com.epson.epos2.discovery;

public class DeviceInfo {
  private final String target;
  private final String deviceName;

  public DeviceInfo(String target, String deviceName) {
    this.target = target;
    this.deviceName = deviceName;
  }

  public String getTarget() {
    return target;
  }

  public String getDeviceName() {
    return deviceName;
  }
}
