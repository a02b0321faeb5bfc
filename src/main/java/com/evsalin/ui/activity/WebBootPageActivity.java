package com.evsalin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The signed-out entry: the guide while the "fist_into" flag that LogoActivity writes is still
 * true, otherwise login.
 */
public class WebBootPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstInto = getSharedPreferences("house", MODE_PRIVATE).getBoolean("fist_into", true);
        startActivity(new Intent(this, firstInto ? LoadIntroduceActivity.class : LoginActivity.class));
        finish();
    }
}
