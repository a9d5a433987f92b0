// Stand-in for the uni-app host (not served here): the app's entry activity, which in the real host
// loads the script pages. Here it is the plain activity that the plug-ins are handed.
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
