/*
 * Shows a policy screen until the user accepts it, then hands over to DahiHandi. Acceptance is
 * kept in Constants.isFirstAD, which is written to shared preferences on pause and read back in
 * onCreate and onResume, so later launches go straight to the game.
 */
package elbevik.game.shootapple.gulel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import common.Constants;

public class PolicyMain extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_activity);
		// Reads the saved flag before it is checked below. The value already in memory serves as
		// the default when nothing has been saved.
		resume();
		// If the policy was already accepted, the activity skips straight to the game.
		if(Constants.isFirstAD){
			Intent intent = new Intent(PolicyMain.this,DahiHandi.class);
			startActivity(intent);
			finish();
		}
		TextView tv = findViewById(R.id.txtLostpassword);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens PolicyActivity on top of this screen without finishing it, so returning
				// from it lands here again.
				Intent intent = new Intent(PolicyMain.this,PolicyActivity.class);
				startActivity(intent);
			}
		});
		Button btn = findViewById(R.id.btnFoo);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before finish so that onPause writes true to preferences.
				Constants.isFirstAD=true;
				Intent intent = new Intent(PolicyMain.this,DahiHandi.class);
				startActivity(intent);
				finish();
			}
		});
	}
	@Override
	public void onPause(){
		pause();
		super.onPause();
	}
	@Override
	public void onResume(){
		resume();
		super.onResume();
	}
	void pause(){
		SharedPreferences prefs = getSharedPreferences("XX", MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean("statescan", Constants.isFirstAD);
	    editor.commit();
	}
	void resume(){
		SharedPreferences prefs = getSharedPreferences("XX", MODE_PRIVATE);
		Constants.isFirstAD = prefs.getBoolean("statescan", Constants.isFirstAD);
	}
}
