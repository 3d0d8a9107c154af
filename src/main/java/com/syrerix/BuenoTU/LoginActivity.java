/*
 * Runs the activation screen. It restores a saved activation code, checks connectivity and code
 * length, stores a MAC address and serial number in Global, then starts a background load.
 * onCreate must run first because it fills the view fields and sets the Global database,
 * preferences and code that prepareLogin reads. The three click listeners are built with indexes
 * 0, 1 and 2 and hold this activity. prepareLogin swaps the form layout for the status layout and
 * returns whether loading may go on, while getMacAddress and getSerialNumber each fall back
 * through several sources and never return null.
 */
package com.syrerix.BuenoTU;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.BackgroundLoadTask;
import unnamed.LoginClickListener;

public class LoginActivity extends AppCompatActivity {
    /**
     * The form and status layouts are shown one at a time: onCreate shows the form, and
     * prepareLogin hides it on every path it takes.
     */
    public LinearLayout formLayout;
    public LinearLayout statusLayout;
    public Button okButton;
    public Button restoreButton;
    public Button retryButton;
    public EditText codeEditText;
    public ProgressBar progressBar;
    public TextView messageView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        formLayout = findViewById(R.id.login_form);
        statusLayout = findViewById(R.id.login_status);
        okButton = findViewById(R.id.login_ok);
        restoreButton = findViewById(R.id.login_restore);
        retryButton = findViewById(R.id.login_retry);
        progressBar = findViewById(R.id.login_progress);
        messageView =  findViewById(R.id.login_message);
        codeEditText = findViewById(R.id.login_code);

        messageView.setText(R.string.login_activation_code);

        // One listener class serves all three buttons; the index passed with this activity is what
        // tells restore (0), OK (1) and retry (2) apart.
        restoreButton.setOnClickListener(new LoginClickListener(this, 0));
        okButton.setOnClickListener(new LoginClickListener(this, 1));
        retryButton.setOnClickListener(new LoginClickListener(this, 2));

        // Global is set up before any login step because prepareLogin reads Global.code, mac and
        // sn and writes them back.
        Global.db = new AppDatabase(this);
        Global.spGlobal = getSharedPreferences("user_info", MODE_PRIVATE);
        Global.edGlobal = Global.spGlobal.edit();
        // The default is an empty string when no code was saved, which makes the auto-login block
        // below skip.
        Global.code = Global.spGlobal.getString("active_code","");

        String deviceName = Build.MODEL;
        // A model of "unknown", in any letter case, falls back to Build.PRODUCT as the device
        // name.
        if (!deviceName.equalsIgnoreCase("unknown")){
            Global.model = deviceName;
        }else{
            Global.model = Build.PRODUCT;
        }

        statusLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);

        // With a saved code the field is prefilled, and if prepareLogin(true) passes its network
        // and length checks, loading starts without any tap.
        if(Global.code.length() != 0){
            codeEditText.setText(Global.code);
            if(prepareLogin(true)){
                new BackgroundLoadTask(this, 0).execute();
            }
        }
    }

    /**
     * Returns false and shows the status layout with the retry button when no active network is
     * connected or, with check_code, when Global.code has fewer than 4 characters; a saved "123"
     * fails while "1234" passes. With check_code false it re-reads mac and sn and clears
     * Global.code. On success it shows the spinner, hides retry and returns true.
     */
    public final boolean prepareLogin(boolean check_code){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so it is null-checked before
        // isConnected is read.
        boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

        if(!isConnected) {
            formLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            messageView.setText(R.string.check_internet_connection);
            retryButton.setVisibility(View.VISIBLE);
            return false;
        }

        if(check_code){
            if(Global.code.length() >= 4){
                // The identifiers are fetched only while still empty, so repeated checks reuse the
                // values found before.
                if (Global.mac.length() == 0) Global.mac = getMacAddress();
                if (Global.sn.length() == 0) Global.sn = getSerialNumber();
            }else{
                formLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                messageView.setText(R.string.invalid_code);
                retryButton.setVisibility(View.VISIBLE);
                return false;
            }
        }else{
            // Without code checking, both identifiers are always read again and the stored code is
            // reset to empty.
            Global.mac = getMacAddress();
            Global.sn = getSerialNumber();
            Global.code = "";
        }
        formLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.would_you_wait);
        retryButton.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Below Android M it reads wlan0's sysfs address file and accepts exactly 17 characters, then
     * asks WifiManager. On every version it then scans the network interfaces for wlan0 and
     * formats its hardware bytes. The WifiManager and interface steps reject 02:00:00:00:00:00,
     * yet that same string is returned when no step yields an address.
     */
    public final String getMacAddress(){
        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Older devices expose the Wi-Fi MAC through sysfs or WifiManager
            try {
                Reader reader = new FileReader("/sys/class/net/wlan0/address");
                StringBuilder content = new StringBuilder();
                char[] buffer = new char[4096];
                for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                    content.append(buffer, 0, read);
                }
                String fileMac = content.toString();
                reader.close();
                mac = fileMac;
            } catch (Exception e) {
            }
            // Only a 17-character result, six two-digit pairs and five colons, is uppercased and
            // returned; anything else falls through to WifiManager.
            if(mac!=null&& mac.length() == 17){
                return mac.toUpperCase();
            }
            try {
                WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(mac!=null&& mac.length() == 17 && !mac.equalsIgnoreCase("02:00:00:00:00:00")){
                return  mac;
            }
        }


        try {
            // Any exception during the interface scan is swallowed, leaving mac as an earlier step
            // set it, or null from Android M on.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : networkInterfaceList) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }
                    // Only the first six bytes are formatted; %02X prints a negative byte as its
                    // unsigned pair, e.g. -85 gives "AB", so the result is always 17 characters.
                    mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",macBytes[0],macBytes[1],macBytes[2],macBytes[3],macBytes[4],macBytes[5]);
                }
            }
        } catch (Exception ex) {
        }
        if(mac != null&& mac.length() == 17 && !mac.equalsIgnoreCase("02:00:00:00:00:00")){
            return  mac;
        }

        return  "02:00:00:00:00:00";
    }

    /**
     * On Android Q and later it uses ANDROID_ID. Earlier it tries Build.SERIAL, then the system
     * properties gsm.sn1, ril.serialnumber, ro.serialno and sys.serialnumber in that order,
     * stopping at the first value that is not null, empty or "unknown". Returns "" when nothing
     * qualifies.
     */
    public final String getSerialNumber() {
        String serialNumber = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            serialNumber = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }else{
            serialNumber = Build.SERIAL;
            if(serialNumber == null || serialNumber.equals("") || serialNumber.equals("unknown")){
                try {
                    // SystemProperties is a hidden class, so its get method is reached by
                    // reflection; on failure the last value read is judged by the final check.
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serialNumber = (String) get.invoke(c, "gsm.sn1");
                    if (serialNumber == null || serialNumber.equals("") || serialNumber.equals("unknown"))
                        serialNumber = (String) get.invoke(c, "ril.serialnumber");
                    if (serialNumber == null || serialNumber.equals("") || serialNumber.equals("unknown"))
                        serialNumber = (String) get.invoke(c, "ro.serialno");
                    if (serialNumber == null || serialNumber.equals("") || serialNumber.equals("unknown"))
                        serialNumber = (String) get.invoke(c, "sys.serialnumber");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if(serialNumber != null && !serialNumber.equals("") && !serialNumber.equals("unknown")) return serialNumber;
        return  "";
    }

}
