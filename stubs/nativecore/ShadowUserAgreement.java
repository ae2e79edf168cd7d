// Stand-in for the native core (lib "evtevel") behind com.evtevel.UserAgreement: the acceptance
// state is the one the agreement screen keeps (com.drameVio.ProtocolUtil).
package nativecore;

import com.drameVio.ProtocolUtil;
import com.evtevel.UserAgreement;
import com.google.dmservice.Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UserAgreement.class)
public class ShadowUserAgreement {
    @Implementation
    protected static boolean isAccepted() {
        return new ProtocolUtil(Util.context).isUserAgree();
    }

    @Implementation
    protected static void accept() {
        new ProtocolUtil(Util.context).userAgree();
    }
}
