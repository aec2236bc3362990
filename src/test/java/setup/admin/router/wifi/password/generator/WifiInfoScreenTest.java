/*
 * Tests build WifiInfoActivity over a shadow WifiManager filled with a connection and DHCP data,
 * then read its TextViews. The external IP lookup never runs, so its field keeps the layout text
 * "External IP". One test loops over addresses to check the derived netmask. The other leaves
 * Wi-Fi off and checks the layout text stays.
 */
package setup.admin.router.wifi.password.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WifiInfoScreenTest {
    @Rule
    public final TestSupport.Host host = new TestSupport.Host();

    /** The external IP lookup reaches an outside host: it is held back in these tests. */
    @Before
    public void holdBackTheExternalIpLookup() {
        // This executor drops every task unrun, so the lookup's AsyncTask never starts.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @Test
    public void aConnectedWifiShowsItsDetails() throws Exception {
        TestSupport.setWifi(true);
        WifiManager wifi = (WifiManager) TestSupport.context().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = ip("8.8.8.8");
        dhcp.dns2 = ip("1.1.1.1");
        dhcp.gateway = ip("192.168.1.1");
        dhcp.serverAddress = ip("192.168.1.254");
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
        Map<String, String> netmaskByAddress = Map.of("10.0.0.5", "255.0.0.0", "172.16.0.5", "255.255.0.0",
                "192.168.1.23", "255.255.255.0", "230.1.1.1", "255.0.0.0", "245.1.1.1", "255.0.0.0");
        for (Map.Entry<String, String> address : netmaskByAddress.entrySet()) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID("HomeNet");
            shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
            shadowOf(info).setInetAddress(InetAddress.getByName(address.getKey()));
            shadowOf(info).setLinkSpeed(72);
            shadowOf(wifi).setConnectionInfo(info);
            // A new screen is built for each address, so each one reads the connection info just
            // set.
            WifiInfoActivity screen = Robolectric.buildActivity(WifiInfoActivity.class).setup().get();
            assertEquals(address.getKey(), text(screen, R.id.txtphoneip));
            assertEquals(address.getValue(), text(screen, R.id.txtnetmask));
            // The SSID is set without quotes but expected inside double quotes.
            assertEquals("\"HomeNet\"", text(screen, R.id.txtssid));
            assertEquals("aa:bb:cc:dd:ee:ff", text(screen, R.id.txtbssid));
            assertEquals("8.8.8.8", text(screen, R.id.txtdns1));
            assertEquals("1.1.1.1", text(screen, R.id.txtdns2));
            assertEquals("192.168.1.1", text(screen, R.id.txtgatewayip));
            assertEquals("192.168.1.254", text(screen, R.id.txtdhcpserver));
            // The lease of 86400 is shown as a count of seconds.
            assertEquals("86400 seconds", text(screen, R.id.txtleasetime));
            assertEquals("72 Mbps", text(screen, R.id.txtlinkspeed));
            // The leading space is part of the expected text.
            assertEquals(" 02:00:00:00:00:00", text(screen, R.id.txtmacad));
            assertEquals("External IP", text(screen, R.id.txtExternalIp));
        }
    }

    @Test
    public void withWifiOffTheViewsKeepTheirLayoutTextAndNoAdIsAskedFor() {
        TestSupport.setOnline(false);
        TestSupport.setWifi(false);
        WifiInfoActivity screen = Robolectric.buildActivity(WifiInfoActivity.class).setup().get();
        assertEquals("SSID", text(screen, R.id.txtssid));
        assertEquals("Netmask", text(screen, R.id.txtnetmask));
        assertEquals("DHCP server", text(screen, R.id.txtdhcpserver));
        // A null container means no ad view was set up with the network off.
        assertNull(screen.adContainer);
    }

    /** An IPv4 address as DhcpInfo holds it: the first octet in the lowest byte. */
    private static int ip(String address) throws Exception {
        return ByteBuffer.wrap(InetAddress.getByName(address).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static String text(WifiInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
