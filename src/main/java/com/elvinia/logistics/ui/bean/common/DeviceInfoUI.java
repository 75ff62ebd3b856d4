/*
 * Holds twelve package-private descriptive fields for a device, with Lombok generating a getter
 * and a setter for each at compile time, and a hand-written toString that prints every field in
 * declaration order.
 */
package com.elvinia.logistics.ui.bean.common;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceInfoUI {

    String manufacturer;
    String model;
    String device;
    String product;
    String brand;
    String androidVersion;
    /**
     * This is the only primitive field, so it reads 0 rather than null until set, and toString
     * then prints 0.
     */
    int sdkVersion;
    String buildNo;
    String buildNo2;
    String baseBand;
    String buildNumber;
    String kernelVersion;

    @Override
    public String toString() {
        return "DeviceInfoUI [manufacturer=" + manufacturer + ", model=" + model + ", device=" + device + ", product="
                + product + ", brand=" + brand + ", androidVersion=" + androidVersion + ", sdkVersion=" + sdkVersion
                + ", buildNo=" + buildNo + ", buildNo2=" + buildNo2 + ", baseBand=" + baseBand + ", buildNumber="
                + buildNumber + ", kernelVersion=" + kernelVersion + "]";
    }
}
