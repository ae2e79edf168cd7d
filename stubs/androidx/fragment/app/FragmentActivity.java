/* Stand-in for androidx.fragment's FragmentActivity (not served here): a plain platform Activity. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
