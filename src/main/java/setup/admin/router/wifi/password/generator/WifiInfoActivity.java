/*
 * Shows the details of the phone's current Wi‑Fi connection on one screen, next to a native ad and
 * an options menu. onCreate first starts a native ad load when online, picking the ad network and
 * a personalised or non‑personalised request from stored settings. It then binds the text views
 * and, only while Wi‑Fi is connected or connecting, reads WifiManager connection and DHCP data
 * into the String fields and copies them to the views. ExternalIpTask fetches the external address
 * on a worker thread through the shared externalIp field and shows it on the UI thread. The menu
 * handlers reuse the ConsentManager made in onCreate, and most of them need an online check.
 */
package setup.admin.router.wifi.password.generator;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;

import app.ads.NativeAdFailListener;
import app.ads.NativeAdLoadListener2;
import app.ads.NativeBannerLoader;
import app.ads.SmallNativeAdInflater;
import app.ads.SmallFallbackListener;
import app.ads.SmallNativeAdInflaterAlt;
import app.ads.ConsentManager;
import app.ads.AdMobBannerListener;
import app.ads.NativeAdLoadListener;
import app.ads.AdHolder;
import app.ads.AdConfig;

import org.jsoup.Jsoup;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WifiInfoActivity extends AppCompatActivity {
    /**
     * View and value fields are public and are all assigned in onCreate; the String fields stay
     * null unless the Wi‑Fi branch there runs.
     */
    public TextView bssidview;
    public String bssid;
    public TextView dhcpServerView;
    public TextView dns1View;
    public TextView dns2View;
    public DhcpInfo dhcpInfo;
    public String dns1;
    public String dns2;
    public TextView externalIpView;
    /**
     * Written by ExternalIpTask on a background thread and read back in its onPostExecute on the
     * UI thread.
     */
    public String externalIp;
    public String gateway;
    public TextView gatewayView;
    public String leaseTime;
    public TextView leaseTimeView;
    public String linkSpeed;
    public TextView linkSpeedView;
    public String macAddress;
    public TextView macView;
    public TextView netmaskView;
    public String netmask;
    public TextView phoneIpView;
    public String phoneIp;
    public TextView ssidview;
    public String ssid;
    public WifiManager wifiManager;
    /**
     * Created in onCreate on every path, before any menu item can be chosen, so the consent
     * callback can always use it.
     */
    public ConsentManager consentHelper;
    /**
     * Assigned only when the device is online at creation; otherwise it stays null.
     */
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        // super.onBackPressed already ends the activity by default, and finish makes sure it
        // closes even so; the up button and home item are routed here too.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_info);
        // Ads are requested only when online; offline, the ad container and logo views are never
        // looked up.
        if (AdConfig.isOnline(this)) {
            AdHolder.load(this);
            adContainer = findViewById(R.id.MainContainer);
            final ImageView topLogo = findViewById(R.id.img_square);
            FrameLayout container = this.adContainer;
            // adMobStatus chooses the network: "on" uses an AdMob native unit, anything else uses
            // AdConfig.adManagerNativeId with an Ad Manager request.
            if (AdConfig.adMobStatus.equals("on")) {
                // ads_pers defaults to 0 when never stored, so the first run sends a plain request
                // with no extras.
                if (getSharedPreferences("AdsPref", MODE_PRIVATE).getInt("ads_pers", 0) == 0) {
                    new com.google.android.gms.ads.AdLoader.Builder(this, "YOUR_AD_UNIT_ID").forNativeAd(new NativeAdLoadListener(this, container, topLogo)).withAdListener(new AdMobBannerListener(this, container, topLogo)).build().loadAd(new AdRequest.Builder().build());
                } else {
                    Bundle extras = new Bundle();
                    // Any nonzero ads_pers adds the "npa"="1" network extra, which asks the AdMob
                    // adapter for non‑personalised ads.
                    extras.putString("npa", "1");
                    new com.google.android.gms.ads.AdLoader.Builder(this, "YOUR_AD_UNIT_ID").forNativeAd(new NativeAdLoadListener2(this, container, topLogo)).withAdListener(new NativeAdFailListener(topLogo, this, container)).build().loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                }
            } else {
                if (getSharedPreferences("AdsPref", MODE_PRIVATE).getInt("ads_pers", 0) == 0) {
                    // Same split as the AdMob branch, with its own pair of load and failure
                    // listeners, each given the container and logo.
                    new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.adManagerNativeId).forNativeAd(new SmallNativeAdInflater(this, container, topLogo)).withAdListener(new NativeBannerLoader(this, container, topLogo)).build().loadAd(new AdManagerAdRequest.Builder().build());
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.adManagerNativeId).forNativeAd(new SmallNativeAdInflaterAlt(this, container, topLogo)).withAdListener(new SmallFallbackListener(topLogo, this, container)).build().loadAd(new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                }
            }
        }
        this.consentHelper = new ConsentManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non‑null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        this.ssidview = findViewById(R.id.txtssid);
        this.bssidview = findViewById(R.id.txtbssid);
        this.dhcpServerView = findViewById(R.id.txtdhcpserver);
        this.phoneIpView = findViewById(R.id.txtphoneip);
        this.macView = findViewById(R.id.txtmacad);
        this.netmaskView = findViewById(R.id.txtnetmask);
        this.gatewayView = findViewById(R.id.txtgatewayip);
        this.dns1View = findViewById(R.id.txtdns1);
        this.dns2View = findViewById(R.id.txtdns2);
        this.leaseTimeView = findViewById(R.id.txtleasetime);
        this.linkSpeedView = findViewById(R.id.txtlinkspeed);
        this.externalIpView = findViewById(R.id.txtExternalIp);
        // Every field below is filled only while Wi‑Fi is connected or connecting, and otherwise the
        // views keep their layout text.
        if (((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            // THREAD_POOL_EXECUTOR lets this lookup run alongside other AsyncTasks instead of
            // waiting behind them on the serial executor.
            new ExternalIpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            this.phoneIp = Formatter.formatIpAddress(info.getIpAddress());
            // getLinkSpeed reports Mbps, so only the unit suffix is added.
            this.linkSpeed = String.valueOf(info.getLinkSpeed()) + " Mbps";
            try {
                InetAddress byName = InetAddress.getByName(this.phoneIp);
                try {
                    for (InterfaceAddress interfaceAddress : NetworkInterface.getByInetAddress(byName).getInterfaceAddresses()) {
                        InetAddress broadcast = interfaceAddress.getBroadcast();
                        if (broadcast != null) {
                            broadcast.toString().replace("/", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            // Guess the netmask from the address class of the first octet; the DHCP netmask below
            // takes its place when there is one.
            int addr = Integer.parseInt(this.phoneIp.split("\\.")[0]);
            String classNetmask = "255.0.0.0";
            if (addr > 127) {
                if (addr >= 128 && addr <= 191) {
                    classNetmask = "255.255.0.0";
                } else if (addr >= 192 && addr <= 223) {
                    classNetmask = "255.255.255.0";
                } else if (addr < 224 || addr > 239) {
                    classNetmask = addr >= 240 && addr <= 254 ? "255.0.0.0" : "";
                }
            }
            this.netmask = classNetmask;
            // MAC address of the first wlan0 interface, or the placeholder Android reports when it is hidden
            try {
                java.util.List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                // This default stays when no interface is named wlan0; a wlan0 with no readable
                // hardware address gives an empty string instead.
                String wlan0Mac = "02:00:00:00:00:00";
                Iterator<NetworkInterface> it = interfaces.iterator();
                while (it.hasNext()) {
                    NetworkInterface nif = it.next();
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            wlan0Mac = "";
                        } else {
                            StringBuilder macBuilder = new StringBuilder();
                            for (byte b : macBytes) {
                                // Each byte becomes two upper‑case hex digits and a colon, so
                                // bytes 0x1A, 0x2B give "1A:2B:" before the last colon is trimmed.
                                macBuilder.append(String.format("%02X:", Byte.valueOf(b)));
                            }
                            // The length check keeps an empty address from reaching deleteCharAt
                            // with index -1.
                            if (macBuilder.length() > 0) {
                                macBuilder.deleteCharAt(macBuilder.length() - 1);
                            }
                            wlan0Mac = macBuilder.toString();
                        }
                        break;
                    }
                }
                // The leading space is part of the shown text, both here and in the fallback
                // below.
                this.macAddress = " " + wlan0Mac;
            } catch (Exception e) {
                this.macAddress = " 02:00:00:00:00:00";
            }
            // DhcpInfo packs each address as an int in the same low‑byte‑first order, so the same
            // formatter is used for DNS, gateway, netmask and server.
            this.dhcpInfo = wifiManager.getDhcpInfo();
            this.dns1 = String.valueOf(Formatter.formatIpAddress(this.dhcpInfo.dns1));
            this.dns2 = String.valueOf(Formatter.formatIpAddress(this.dhcpInfo.dns2));
            this.gateway = String.valueOf(Formatter.formatIpAddress(this.dhcpInfo.gateway));
            this.leaseTime = String.valueOf(this.dhcpInfo.leaseDuration);
            // Zero means no netmask was reported, and in that case the class guess above is kept.
            int dhcpNetmask = this.dhcpInfo.netmask;
            // The DHCP netmask, where the connection reports one, replaces the class guess.
            if (dhcpNetmask != 0) {
                this.netmask = Formatter.formatIpAddress(dhcpNetmask);
            }
            String dhcpServer = Formatter.formatIpAddress(this.dhcpInfo.serverAddress);
            // getConnectionInfo is called again here rather than reusing info, so SSID and BSSID
            // come from a fresh snapshot.
            this.ssid = wifiManager.getConnectionInfo().getSSID();
            this.bssid = wifiManager.getConnectionInfo().getBSSID();
            Log.i("ContentValues", "getData: " + this.ssid);
            this.ssidview.setText(this.ssid);
            this.bssidview.setText(this.bssid);
            this.phoneIpView.setText(this.phoneIp);
            this.macView.setText(this.macAddress);
            this.netmaskView.setText(this.netmask);
            this.gatewayView.setText(this.gateway);
            this.dns1View.setText(this.dns1);
            this.dns2View.setText(this.dns2);
            this.dhcpServerView.setText(dhcpServer);
            // leaseDuration is a count of seconds, e.g. 86400 is shown as "86400 seconds".
            this.leaseTimeView.setText(this.leaseTime + " seconds");
            this.linkSpeedView.setText(this.linkSpeed);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // gameFlag picks which menu resource is inflated; R.id.game handling below only matters
        // when that item exists in the inflated menu.
        if (AdConfig.gameFlag.equals("on")) {
            getMenuInflater().inflate(R.menu.menu_main_game, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every branch that handles an item returns true to mark it consumed; unknown ids go to
        // the superclass.
        if (id == R.id.change_consent) {
            if (AdConfig.isOnline(this)) {
                // The dialog is dismissed on every callback path, success or failure, so it cannot
                // stay on screen after an answer arrives.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"YOUR_PUBLISHER_ID"}, new ConsentInfoUpdateListener() {
                    @Override
                    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // The form is shown for users in the EEA and also when the location is
                        // unknown; only a known non‑EEA answer gives the toast.
                        if (ConsentInformation.getInstance(WifiInfoActivity.this.getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                            progressDialog.dismiss();
                            WifiInfoActivity.this.consentHelper.loadConsentForm();
                            return;
                        }
                        progressDialog.dismiss();
                        Toast toast = Toast.makeText(WifiInfoActivity.this.getApplicationContext(), "You are not in EEA Country", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public final void onFailedToUpdateConsentInfo(String errorDescription) {
                        progressDialog.dismiss();
                        Toast.makeText(WifiInfoActivity.this.getApplicationContext(), errorDescription, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return true;
        } else if (id == R.id.quiz) {
            // Quiz, game and rate need a connection and show the same centred toast when offline;
            // share has no such check.
            if (AdConfig.isOnline(this)) {
                AdConfig.openQuiz(this);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return true;
        } else if (id == R.id.game) {
            if (AdConfig.isOnline(this)) {
                AdConfig.openGame(this);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return true;
        } else if (id == R.id.rate) {
            if (AdConfig.isOnline(this)) {
                AdConfig.rateApp(this);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enable Internet Connection.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return true;
        } else if (id == R.id.share) {
            // Sharing runs without an online check.
            AdConfig.shareApp(this);
            return true;
        } else if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            onBackPressed();
            return true;
        }
    }

    /**
     * Holds no result of its own; it passes the address through the outer externalIp field and
     * touches the view only in onPostExecute.
     */
    public final class ExternalIpTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.get();
                // execute blocks this worker thread until the response arrives; any exception
                // skips straight to the fallback lookup.
                Response res = httpClient.newCall(builder.build()).execute();
                // string() reads the whole body and closes it; a failure reaches the outer catch,
                // which runs the fallback lookup.
                String text = res.body().string();
                WifiInfoActivity.this.externalIp = text.trim();
            } catch (Exception e) {
                try {
                    // The fallback reads the page as a document even though it is plain text,
                    // which ignoreContentType allows, and keeps the trimmed body text.
                    WifiInfoActivity.this.externalIp = Jsoup.connect("http://checkip.amazonaws.com/").ignoreContentType(true).get().select("body").text().trim();
                } catch (IOException e2) {
                    // An I/O failure on the fallback clears the address so the view shows an empty
                    // string.
                    WifiInfoActivity.this.externalIp = "";
                    e2.printStackTrace();
                } catch (Throwable t) {
                    // Any other throwable leaves externalIp as it was before this task ran.
                    t.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                // Runs on the UI thread, which is why the view is updated here and not in
                // doInBackground.
                WifiInfoActivity.this.externalIpView.setText(WifiInfoActivity.this.externalIp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The toolbar up action is sent through onBackPressed, so it closes the screen the same way as
     * the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Adds nothing to the superclass; the ExternalIpTask is not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
