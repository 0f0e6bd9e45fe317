// Stand-in for the ePOS2 SDK's FilterOption: which devices a discovery reports.
package com.epson.epos2.discovery;

public class FilterOption {
  private int portType;
  private int deviceModel;
  private int deviceType;

  public int getPortType() {
    return portType;
  }

  public void setPortType(int portType) {
    this.portType = portType;
  }

  public int getDeviceModel() {
    return deviceModel;
  }

  public void setDeviceModel(int deviceModel) {
    this.deviceModel = deviceModel;
  }

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }
}
