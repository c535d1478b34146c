// Stand-in for the EaseUI 3.x module's map screen (com.hyphenate.easeui.ui.EaseBaiduMapActivity, a Baidu map
// device screen): shows the device's current location, which comes from the system properties
// easeui.map.latitude / easeui.map.longitude / easeui.map.address (default: Tian'anmen, Beijing); "发送"
// returns it as the extras "latitude", "longitude", "address" (RESULT_OK). An empty address means no fix:
// the screen finishes with RESULT_CANCELED. Back also cancels.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class EaseBaiduMapActivity extends Activity {
    public static final String PROP_LATITUDE = "easeui.map.latitude";
    public static final String PROP_LONGITUDE = "easeui.map.longitude";
    public static final String PROP_ADDRESS = "easeui.map.address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location is read from system properties in this stub. EaseUI's map screen gets it
        // from the Baidu location service and shows it on a map.
        final String address = System.getProperty(PROP_ADDRESS, "北京市东城区天安门广场");
        final double latitude;
        final double longitude;
        try {
            latitude = Double.parseDouble(System.getProperty(PROP_LATITUDE, "39.9054895"));
            longitude = Double.parseDouble(System.getProperty(PROP_LONGITUDE, "116.3976317"));
        } catch (NumberFormatException e) {
            cancel();
            return;
        }
        if (address.trim().isEmpty()) {
            cancel();
            return;
        }
        setTitle("位置信息");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText(address + "\n" + latitude + ", " + longitude);
        text.setTextSize(16);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("latitude", latitude);
            data.putExtra("longitude", longitude);
            data.putExtra("address", address);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(text);
        root.addView(send);
        setContentView(root);
    }

    private void cancel() {
        Toast.makeText(this, "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
