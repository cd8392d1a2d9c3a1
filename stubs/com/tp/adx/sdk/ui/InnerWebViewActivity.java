package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for TradPlus ADX's in-app web screen: it shows the address from the extra
 * "inner_adx_url" as text, without loading it.
 */
public class InnerWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("inner_adx_url"));
        setContentView(text);
    }
}
