/*
 * Entry screen of the game: it sets up the SDK's global context and registered contexts, then
 * starts the SDK's NoxActivity on top of itself.
 */
package com.dalvotor.gameclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * The game's main activity: sets up the SDK, then shows its login.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before startActivity so the contexts are registered before any SDK screen is
        // opened.
        SdkContext.init(this);
        startActivity(new Intent(this, NoxActivity.class));
    }
}
