/*
 * Shows the policy layout; the activity adds nothing beyond setting its content view.
 */
package elbevik.game.shootapple.gulel;

import android.app.Activity;
import android.os.Bundle;

public class PolicyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);
	}
}
