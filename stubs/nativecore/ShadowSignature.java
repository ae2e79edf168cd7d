// Stand-in for the native core (lib "evtevel") behind com.evtevel.Signature: the app's signature
// is the MD5 (lowercase hex) of the package's first signing certificate, or "" when it has none.
package nativecore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evtevel.Signature;
import com.google.dmservice.Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.MessageDigest;

@Implements(Signature.class)
public class ShadowSignature {
    @Implementation
    protected static String nativeSignature() {
        Context context = Util.context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
