package JDUN;

/**
 * This class holds the name and Windows-specific device type of
 * a Windows device that is used to dial-up (either a modem name
 * or VPN device type). It is used by the <code>DialUpEntryProperties</code>
 * class when specifying which device to use for a custom Dial-Up Networking
 * connection.
 * <p>
 *
 * @see JDUN.DialUpEntryProperties
 */
public class DialUpDevice {

  /**
   * Both fields are always overwritten by the constructor, so these empty defaults never survive
   * construction.
   */
  String name = "";
  String type = "";

  /**
   * Creates a device with the given name and type.
   */
  DialUpDevice(String name, String type) {
    // The name and type are stored as given, and neither is checked for null.
    this.name = name;
    this.type = type;
  }

  /**
   * Name of modem or VPN device as displayed in
   * the Windows Dial-Up Networking software.
   */
  public String getName() { return name; }

  /**
   * Windows-specific device type.
   */
  public String getType() { return type; }

}
