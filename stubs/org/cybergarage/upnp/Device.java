// Stand-in for CyberGarage UPnP's Device (not served; DLNA casting is not rebuilt): a device found on the network.
package org.cybergarage.upnp;

public class Device {
}
