/*
 * Stand-in for a game running inside the virtual-app engine (not rebuilt): a plain placeholder
 * screen that names the game. Like a game's activity in the engine, it reports the game's package
 * as its own.
 */
package engine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class GameActivity extends Activity {
    static final String EXTRA_PACKAGE = "engine.game_package";
    private String gamePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gamePackage = getIntent().getStringExtra(EXTRA_PACKAGE);
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.BLACK);
        text.setTextColor(Color.WHITE);
        text.setText(gamePackage + " is running");
        setContentView(text);
    }

    @Override
    public String getPackageName() {
        return gamePackage != null ? gamePackage : super.getPackageName();
    }
}
