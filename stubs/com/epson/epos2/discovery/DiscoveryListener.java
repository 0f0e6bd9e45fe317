// Stand-in for the ePOS2 SDK's DiscoveryListener: told of each device that a discovery finds.
package com.epson.epos2.discovery;

public interface DiscoveryListener {
  void onDiscovery(DeviceInfo deviceInfo);
}
